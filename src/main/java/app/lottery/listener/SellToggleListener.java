/*
 * Toggles the Sell screen's motion layout between its end and start states. The enabled flag
 * records which way the next click goes.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellToggleListener implements View.OnClickListener {
    public final Sell sell;

    public SellToggleListener(Sell sell) {

        this.sell = sell;
    }

    @Override
    public void onClick(View view) {
        if (sell.enabled) {
            // Scrolls toward position tickets.size() while moving to the end; going back to start
            // jumps the list to the top.
            sell.sellList.smoothScrollToPosition((sell.tickets.size()));
            sell.motionLayout.transitionToEnd();

            sell.enabled = false;
        } else {
            sell.motionLayout.transitionToStart();
            sell.sellList.scrollToPosition(0);
            sell.enabled = true;
        }
    }
}
