/*
 * With tickets in the list, asks for confirmation through Sell.showExitDialog; otherwise it goes
 * back straight away.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellBackClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellBackClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.tickets.size() > 0)
            Sell.showExitDialog(activity);
        else
            activity.onBackPressed();
    }
}
