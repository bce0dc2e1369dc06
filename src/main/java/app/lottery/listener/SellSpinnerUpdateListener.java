/*
 * When the volume spinner moves to a position above 0, relabels every ticket already in the list
 * with the new volume name and refreshes the adapter. Choosing position 0 reopens the spinner
 * instead. Any exception is swallowed.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.AdapterView;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellSpinnerUpdateListener implements AdapterView.OnItemSelectedListener {

    public final Sell activity;

    public SellSpinnerUpdateListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (i > 0) {
                for (int k = 0; k < activity.tickets.size(); k++) {
                    activity.tickets.get(k).label = activity.volumeSpinner.getSelectedItem() + "";
                    activity.ticketAdapter.notifyDataSetChanged();
                }

                activity.ticketAdapter.notifyDataSetChanged();
            } else activity.volumeSpinner.performClick();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
