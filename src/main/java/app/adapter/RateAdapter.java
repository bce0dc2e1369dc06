/*
 * Lists ticket summaries for SalesFragment, one row per summary showing its sold count, date and
 * sold amount. Tapping a row's rate text sends its position, volume id and date to the fragment
 * through RateClickListener. That listener casts the Tagged listener back to SalesFragment.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.callback.Tagged;
import app.data.TicketSummary;
import app.lottery.screens.SalesFragment;
import common.util.StringUtils;

public class RateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public SalesFragment fragment;
    public List<TicketSummary> items;
    public Tagged listener;

    /**
     * The fragment is both the source of the inflation context and the listener, so it must be a
     * Tagged.
     */
    public RateAdapter(SalesFragment saleFragment, List<TicketSummary> items) {
        this.items = items;
        this.fragment = saleFragment;
        this.listener = saleFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This depends on the fragment being attached, since Fragment.getContext returns null
        // otherwise.
        return new RateViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.sale_rate_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {

        RateViewHolder rateViewHolder = (RateViewHolder) xVar;
        TicketSummary rateModel = this.items.get(i);
        TextView textView = rateViewHolder.codeText;
        // codeText shows soldCount, nameText shows the date and valueText shows soldAmount,
        // despite the field names.
        StringUtils.setConcatText(new StringBuilder(), rateModel.soldCount, "", textView);
        TextView textView2 = rateViewHolder.nameText;
        StringUtils.setConcatText(new StringBuilder(), rateModel.date, "", textView2);
        // The listener captures this bind's index, which is the position the row had when it was
        // last bound.
        rateViewHolder.rateButton.setOnClickListener(new RateClickListener(this, i, rateModel));
        TextView textView3 = rateViewHolder.valueText;
        StringUtils.setConcatText(new StringBuilder(), rateModel.soldAmount, "", textView3);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class RateViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView nameText;
        public TextView rateButton;
        public TextView valueText;

        public RateViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.textView13);
            this.codeText = (TextView) view.findViewById(R.id.textView22);
            this.rateButton = (TextView) view.findViewById(R.id.textView83);
            this.valueText = (TextView) view.findViewById(R.id.textView84);
        }
    }
}
