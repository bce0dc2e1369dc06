/*
 * Dialog button handler that cancels whichever dialog it is clicked in; it takes an ExportPdfTask
 * when built.
 */
package app.lottery.screens;

import android.content.DialogInterface;

public class CloseDialogListener implements DialogInterface.OnClickListener {

    public CloseDialogListener(SaleFragment.ExportPdfTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
