/*
 * Lists sale entries for SaleFragment in the same row layout as ImportSaleAdapter: phone, created
 * date, ticket count with a suffix, and a nested NumberAdapter over the sale's ticket rows.
 * Tapping the select image sends the sale's fields through SaleRowClickListener to the fragment,
 * which acts as the ResultListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.callback.ResultListener;
import app.data.TicketDetail;
import app.lottery.screens.SaleFragment;
import common.util.StringUtils;

public class SaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SaleFragment fragment;
    public ResultListener listener;
    public List<TicketDetail> items;

    /**
     * The fragment is stored twice, as host and as ResultListener, so SaleFragment has to
     * implement ResultListener.
     */
    public SaleAdapter(SaleFragment saleFragment, List<TicketDetail> items) {
        this.items = items;
        this.fragment = saleFragment;
        this.listener = saleFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflation uses the fragment's context, which is non-null only while the fragment is
        // attached.
        return new SaleViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.sale_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {

        SaleViewHolder saleViewHolder = (SaleViewHolder) xVar;
        TicketDetail saleModel = this.items.get(i);
        saleViewHolder.titleText.setText(saleModel.phone);
        // A new nested adapter on each bind keeps a recycled row from showing another sale's
        // numbers; it is built on the hosting activity.
        saleViewHolder.numberAdapter = new NumberAdapter(this.fragment.getActivity(), saleModel.tickets);
        saleViewHolder.numberList.setAdapter(saleViewHolder.numberAdapter);
        TextView textView = saleViewHolder.countText;
        // countText shows createdDate, while priceText shows ticketCount followed by the ticket string resource.
        StringUtils.setConcatText(new StringBuilder(), saleModel.createdDate, "", textView);
        TextView textView2 = saleViewHolder.priceText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(saleModel.ticketCount);
        sb2.append(this.fragment.getResources().getString(R.string.ticket));
        textView2.setText(sb2.toString());
        // Captures the bind-time index and model for the callback.
        saleViewHolder.selectButton.setOnClickListener(new SaleRowClickListener(this, i, saleModel));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class SaleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Nested adapter of the sale currently bound to this row.
         */
        public RecyclerView.Adapter numberAdapter;
        public RecyclerView numberList;
        public TextView priceText;
        public ImageView selectButton;
        public TextView countText;
        public TextView titleText;

        /**
         * Looks up the nested list and the row's views once for each inflated layout.
         */
        public SaleViewHolder(View view) {
            super(view);
            this.numberList = (RecyclerView) view.findViewById(R.id.numberRv);
            this.titleText = (TextView) view.findViewById(R.id.textView10);
            this.priceText = (TextView) view.findViewById(R.id.textView60);
            this.selectButton = (ImageView) view.findViewById(R.id.imageView3);
            this.countText = (TextView) view.findViewById(R.id.textView13);
        }
    }
}
