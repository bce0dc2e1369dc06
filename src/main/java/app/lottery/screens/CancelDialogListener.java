/*
 * Dialog button handler that cancels whichever dialog it is clicked in; it takes a BackupJsonTask
 * when built.
 */
package app.lottery.screens;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(SaleFragment.BackupJsonTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
