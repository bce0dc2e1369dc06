/*
 * Opens the Sell screen's date picker through Sell.openDatePicker, passing the clicked view along
 * with the activity.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellViewListener implements View.OnClickListener {

    public final Sell sell;

    public SellViewListener(Sell sell) {

        this.sell = sell;
    }

    @Override
    public void onClick(View v) {
        Sell.openDatePicker(sell, v);
    }
}
