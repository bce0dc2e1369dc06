/*
 * Positive-button handler of the import confirmation dialog. It starts ImportJson's
 * InsertSalesTask through the ImportBackupClickListener that built the dialog.
 */
package app.lottery.listener;

import android.content.DialogInterface;

public class ImportConfirmListener implements DialogInterface.OnClickListener {
    public final ImportBackupClickListener importBackup;

    public ImportConfirmListener(ImportBackupClickListener importBackup) {
        this.importBackup = importBackup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Inner-class creation binds the task to that same ImportJson instance.
        importBackup.importJson.new InsertSalesTask().execute();
    }
}
