/*
 * Leads the user through the steps needed before selling. With no date chosen it opens the date
 * picker. With volume position 0 still selected it scrolls the form back to its start and opens
 * the volume spinner. Otherwise it shows the sell dialog.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellActionClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellActionClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.datePickerTv.getText().toString().equals(""))
            Sell.openDatePicker(activity, view);
        else {
            if (activity.volumeSpinner.getSelectedItemPosition() == 0) {
                activity.motionLayout.transitionToStart();
                activity.sellList.smoothScrollToPosition(0);
                activity.volumeSpinner.performClick();
            } else {
                Sell.showSellDialog(activity);
            }
        }
    }
}
