/*
 * Forwards a tap on a summary row to SalesFragment's showNextScreen, passing the row's bound
 * position as a string along with its volume id and date.
 */
package app.adapter;

import android.view.View;

import app.data.TicketSummary;
import app.lottery.screens.SalesFragment;

public class RateClickListener implements View.OnClickListener {

    /**
     * This is the position from bind time; it is not read again on click.
     */
    public final int position;
    public final TicketSummary item;

    public final RateAdapter adapter;

    public RateClickListener(RateAdapter adapter, int position, TicketSummary item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        // The listener is always the hosting SalesFragment
        ((SalesFragment) adapter.listener).showNextScreen(String.valueOf(position), item.volumeId, item.date);
    }
}
