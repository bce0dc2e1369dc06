/*
 * Shows SaleFragment's chooseExportDialog on click; the dialog must already be built.
 */
package app.lottery.screens;

import android.view.View;

public class ShowDialogListener implements View.OnClickListener {

    public final SaleFragment screen;

    public ShowDialogListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.chooseExportDialog.show();
    }
}
