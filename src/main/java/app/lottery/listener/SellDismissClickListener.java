/*
 * Closes the Sell screen's retryDialog when clicked, ignoring which view was clicked and doing
 * nothing else.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellDismissClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellDismissClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.retryDialog.dismiss();
    }
}
