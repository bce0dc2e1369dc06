/*
 * Shows a list of CountInfo entries in a RecyclerView, one ticketcount_item row each with the name
 * and ticket count. Each row's button gets a ChooseTicketClickListener built from its holder and
 * this adapter, whose listener field is the host fragment.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import app.callback.Selectable;
import app.data.CountInfo;
import app.lottery.screens.AddTicketToSoldFragment;

import java.util.List;

public class TicketCountAdapter extends RecyclerView.Adapter<TicketCountAdapter.TicketViewHolder> {

    /**
     * The backing list is held by reference, not copied, so changes the caller makes to it show
     * only after the adapter is notified.
     */
    public List<CountInfo> tickets;
    public AddTicketToSoldFragment host;
    /**
     * This is the same object as host, typed as Selectable, so the fragment passed in must
     * implement Selectable.
     */
    public Selectable listener;

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        // Appending an empty string turns the values into text, so a numeric count is never taken
        // as a string resource id.
        holder.ticketNumberView.setText(tickets.get(position).name  + "");
        holder.ticketCountView.setText(tickets.get(position).ticketCount + "");
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching so RecyclerView can add the row itself; it
        // uses the fragment's context, which is null while the fragment is detached.
        return new TicketViewHolder(LayoutInflater.from(host.getContext()).inflate(R.layout.ticketcount_item, parent, false));
    }

    public TicketCountAdapter(AddTicketToSoldFragment host, List<CountInfo> tickets)
    {
        this.tickets = tickets;
        this.host = host;
        this.listener = host;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketNumberView,ticketCountView;
        public Button ticketButton;

        public TicketViewHolder(View v) {
            super(v);

            ticketNumberView = v.findViewById(R.id.textView57);
            ticketCountView = v.findViewById(R.id.textView59);
            ticketButton = v.findViewById(R.id.button3);

            // The listener is attached once when the holder is created, and rebinding the holder
            // to another position does not replace it.
            ticketButton.setOnClickListener(new ChooseTicketClickListener(this, TicketCountAdapter.this));
        }
    }
}
