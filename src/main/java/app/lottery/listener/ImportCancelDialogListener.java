/*
 * Negative-button handler for the import confirmation dialog. It only cancels the dialog, and its
 * constructor argument is not kept.
 */
package app.lottery.listener;

import android.content.DialogInterface;

public class ImportCancelDialogListener implements DialogInterface.OnClickListener {

    public ImportCancelDialogListener(ImportBackupClickListener importBackupClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
