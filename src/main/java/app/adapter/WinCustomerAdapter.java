/*
 * Lists the entries of one report group, nested inside a WinAdapter row. Each row shows the
 * entry's code, name and value with a 1-based number. Its dial button opens the phone dialer
 * through DialClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.data.ReportItem;
import common.util.StringUtils;

public class WinCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ReportItem> items;

    /**
     * The context is used for inflation and is also what DialClickListener starts the dialer from.
     */
    public WinCustomerAdapter(Context context2, List<ReportItem> items2) {
        this.context = context2;
        this.items = items2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WinCustomerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.win_coustomer_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        WinCustomerViewHolder winCustomerViewHolder = (WinCustomerViewHolder) xVar;
        ReportItem salesReportlItem = this.items.get(i);
        TextView textView = winCustomerViewHolder.addressText;
        // addressText receives code and phoneText receives value, whatever the view names suggest.
        StringUtils.setConcatText(new StringBuilder(), salesReportlItem.code, "", textView);
        TextView textView2 = winCustomerViewHolder.nameText;
        StringUtils.setConcatText(new StringBuilder(), salesReportlItem.name, "", textView2);
        TextView textView3 = winCustomerViewHolder.phoneText;
        StringUtils.setConcatText(new StringBuilder(), salesReportlItem.value, "", textView3);
        // Index plus one, so the first entry reads 1.
        winCustomerViewHolder.indexText.setText((i + 1) + "");
        // The dialer gets the entry's code, not the value displayed in phoneText.
        winCustomerViewHolder.dialButton.setOnClickListener(new DialClickListener(this, salesReportlItem));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class WinCustomerViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public ImageView dialButton;
        public TextView nameText;
        public TextView phoneText;
        public TextView indexText;

        /**
         * Views are looked up once for each inflated row and reused for every entry it later
         * shows.
         */
        public WinCustomerViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.textView63);
            this.addressText = (TextView) view.findViewById(R.id.textView64);
            this.phoneText = (TextView) view.findViewById(R.id.textView62);
            this.dialButton = (ImageView) view.findViewById(R.id.imageButton);
            this.indexText = (TextView) view.findViewById(R.id.positiontvv);
        }
    }
}
