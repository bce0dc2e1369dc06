/*
 * Closes SalesFragment's retry dialog and refills its volume spinner through reloadSales.
 */
package app.lottery.screens;

import android.view.View;

public class RetryListener implements View.OnClickListener {
    public final SalesFragment owner;

    public RetryListener(SalesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.retryDialog.dismiss();
        SalesFragment.reloadSales(owner);
    }
}
