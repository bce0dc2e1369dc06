/*
 * Closes SaleFragment's expireDialog when clicked; nothing else changes.
 */
package app.lottery.screens;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final SaleFragment screen;

    public DismissDialogListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.expireDialog.dismiss();
    }
}
