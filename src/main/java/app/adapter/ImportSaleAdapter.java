/*
 * Lists sale entries for the ImportJson activity. Each row shows the phone, the created date and
 * the ticket count, and nests a NumberAdapter over that sale's ticket rows. Tapping the row's
 * select image passes the sale's fields through SaleEntryClickListener to the activity, which acts
 * as the ResultListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.Activity.ImportJson;
import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.callback.ResultListener;
import app.data.TicketDetail;
import common.util.StringUtils;

public class ImportSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImportJson activity;
    public List<TicketDetail> items;
    public ResultListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SaleViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.sale_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        SaleViewHolder saleViewHolder = (SaleViewHolder) xVar;
        TicketDetail saleModel = this.items.get(i);

        saleViewHolder.titleText.setText(saleModel.phone);
        // A new nested adapter is built on every bind, so a recycled row never keeps the number
        // list of the sale it showed before.
        saleViewHolder.numberAdapter = new NumberAdapter(this.activity, saleModel.tickets);
        saleViewHolder.numberList.setAdapter(saleViewHolder.numberAdapter);
        TextView textView = saleViewHolder.countText;
        // countText shows the created date.
        StringUtils.setConcatText(new StringBuilder(), saleModel.createdDate, "", textView);
        TextView textView2 = saleViewHolder.priceText;
        StringBuilder sb2 = new StringBuilder();
        // priceText shows the ticket count followed by the ticket string resource.
        sb2.append(saleModel.ticketCount);
        sb2.append(this.activity.getResources().getString(R.string.ticket));
        textView2.setText(sb2.toString());
        // The listener captures this bind's position and model, so the index it reports is the one
        // from bind time.
        saleViewHolder.selectButton.setOnClickListener(new SaleEntryClickListener(this, i, saleModel));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The activity serves as both the inflation context and the result listener, so ImportJson has
     * to implement ResultListener for this to compile.
     */
    public ImportSaleAdapter(ImportJson importJson, List<TicketDetail> list) {
        this.items = list;
        this.activity = importJson;
        this.listener = importJson;
    }

    public class SaleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the nested adapter of the sale currently bound to this row; it is replaced on each
         * bind.
         */
        public RecyclerView.Adapter numberAdapter;
        public RecyclerView numberList;
        public TextView priceText;
        public ImageView selectButton;
        public TextView countText;
        public TextView titleText;

        public SaleViewHolder(View view) {
            super(view);
            // Looks up the nested list and the row's views once for each inflated layout.
            this.numberList = (RecyclerView) view.findViewById(R.id.numberRv);

            this.titleText = (TextView) view.findViewById(R.id.textView10);
            this.priceText = (TextView) view.findViewById(R.id.textView60);
            this.selectButton = (ImageView) view.findViewById(R.id.imageView3);
            this.countText = (TextView) view.findViewById(R.id.textView13);
        }
    }
}
