/*
 * Lists sales report groups for the Result activity. Each row shows the group's code and title and
 * nests a WinCustomerAdapter over the group's items. A more button appears when the title, read as
 * a whole number, differs from the item count. Tapping that button sends the row to the activity
 * through WinMoreClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.Activity.Result;
import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.callback.EntrySelectedListener;
import app.data.SalesReport;
import common.util.StringUtils;

public class WinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public EntrySelectedListener listener;
    public List<SalesReport> items;

    /**
     * Result acts as both the context and the EntrySelectedListener.
     */
    public WinAdapter(Result winActivity, List<SalesReport> items2) {
        this.items = items2;
        this.context = winActivity;
        this.listener = winActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WinViewHolder(LayoutInflater.from(this.context).inflate(R.layout.win_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        WinViewHolder winViewHolder = (WinViewHolder) xVar;
        // A new nested adapter on each bind keeps a recycled row from holding another group's
        // customers.
        winViewHolder.winnerAdapter = new WinCustomerAdapter(this.context, this.items.get(i).items);
        winViewHolder.customerList.setAdapter(winViewHolder.winnerAdapter);
        winViewHolder.titleText.setText(this.items.get(i).code);
        TextView textView = winViewHolder.dateText;
        StringUtils.setConcatText(new StringBuilder(), this.items.get(i).title, "", textView);
        // Example: a title of "12" with 10 items shows the button, while "10" with 10 items hides
        // it. Integer.parseInt throws NumberFormatException when the title is not an integer.
        winViewHolder.moreButton.setVisibility(Integer.parseInt(this.items.get(i).title) != this.items.get(i).items.size() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class WinViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public RecyclerView customerList;
        public Button moreButton;
        public TextView titleText;
        public RecyclerView.Adapter winnerAdapter;

        public WinViewHolder(View view) {
            super(view);
            this.customerList = (RecyclerView) view.findViewById(R.id.wincustRv);
            this.titleText = (TextView) view.findViewById(R.id.textView61);
            this.dateText = (TextView) view.findViewById(R.id.textView65);
            this.moreButton = (Button) view.findViewById(R.id.morebtn);
            // Attached once per holder; the listener reads the adapter position on click, so it
            // needs no rebinding.
            this.moreButton.setOnClickListener(new WinMoreClickListener(this, WinAdapter.this));
        }
    }
}
