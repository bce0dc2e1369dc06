/*
 * Lists generated tickets for the Sell activity, each row showing code, label and a 1-based
 * number. Tapping a row's thumbnail removes that ticket through RemoveClickListener. That listener
 * then reports the removed index to the activity, which acts as the DeleteListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.callback.DeleteListener;
import app.data.TicketRow;
import common.util.StringUtils;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public DeleteListener listener;
    public List<TicketRow> items;

    /**
     * Sell supplies both the inflation context and the delete callback, so it has to implement
     * DeleteListener.
     */
    public TicketAdapter(Sell sell, List<TicketRow> items2) {
        this.items = items2;
        this.context = sell;
        this.listener = sell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TicketViewHolder(LayoutInflater.from(this.context).inflate(R.layout.generated_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        TicketViewHolder ticketViewHolder = (TicketViewHolder) xVar;

        TextView textView = ticketViewHolder.titleText;
        StringUtils.setConcatText(new StringBuilder(), this.items.get(i).code, "", textView);
        TextView textView2 = ticketViewHolder.subtitleText;
        StringUtils.setConcatText(new StringBuilder(), this.items.get(i).label, "", textView2);
        
        // The position is fixed at bind time. It stays correct after a deletion only because
        // RemoveClickListener notifies the changed range, which rebinds every later row with its
        // new index.
        ticketViewHolder.thumbnail.setOnClickListener(new RemoveClickListener(this, i));
        // The displayed number is the position plus one. The row at index 0 shows 1, and after
        // that row is deleted, the former index 1 rebinds and shows 1.
        ticketViewHolder.indexText.setText((i + 1) + "");
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleText;
        public TextView subtitleText;
        public TextView indexText;

        public TicketViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.textView17);


            this.thumbnail = (ImageView) view.findViewById(R.id.imageView2);

            this.subtitleText = (TextView) view.findViewById(R.id.textView19);
            this.indexText = (TextView) view.findViewById(R.id.positontv);
        }
    }
}
