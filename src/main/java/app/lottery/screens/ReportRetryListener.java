/*
 * Retry button of the sale screen's try-again dialog: it closes the dialog and then calls
 * SaleFragment.refreshSpinner on the same fragment.
 */
package app.lottery.screens;

import android.view.View;

public class ReportRetryListener implements View.OnClickListener {
    public final SaleFragment fragment;

    public ReportRetryListener(SaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tryAgainDialog.dismiss();
        SaleFragment.refreshSpinner(fragment);

    }
}
