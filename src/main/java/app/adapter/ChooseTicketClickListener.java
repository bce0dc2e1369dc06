package app.adapter;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

import app.callback.Selectable;
import app.lottery.screens.AddTicketToSoldFragment;
import app.lottery.screens.VolumeSellListener;

/**
 * Switches the host fragment's dialog into update mode for the tapped ticket.
 */
public class ChooseTicketClickListener implements View.OnClickListener {

    public final TicketCountAdapter.TicketViewHolder holder;
    private final TicketCountAdapter adapter;

    public ChooseTicketClickListener(TicketCountAdapter.TicketViewHolder ticketViewHolder, TicketCountAdapter ticketAdapter) {
        this.holder = ticketViewHolder;
        this.adapter = ticketAdapter;
    }

    @Override
    public void onClick(View v) {
        Selectable listener = adapter.listener;
        int position = holder.getAdapterPosition();
        // The position is read at click time, and volumeIndex selects the spinner entry.
        int volumeIndex = adapter.tickets.get(holder.getAdapterPosition()).volumeId;
        // Switch the hosting fragment's dialog to update mode for the chosen ticket
        AddTicketToSoldFragment fragment = (AddTicketToSoldFragment) listener;
        fragment.sellButton.setText(fragment.getResources().getString(R.string.updateticketcount));
        fragment.volumeSpinner.setSelection(volumeIndex);
        // The spinner is disabled, so only the count can be changed in update mode.
        fragment.volumeSpinner.setEnabled(false);
        // The count is taken from the fragment's tickets at the same position, so that list
        // must stay aligned with the adapter's tickets.
        fragment.countField.setText("" + fragment.tickets.get(position).ticketCount);
        // Replaces any earlier click listener on the action button.
        fragment.sellButton.setOnClickListener(new VolumeSellListener(fragment, volumeIndex));
        fragment.dialog.show();
    }
}
