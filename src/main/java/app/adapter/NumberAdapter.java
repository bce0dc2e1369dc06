/*
 * Shows a flat list of number rows, each displaying only the code of one NumberRow. SaleAdapter
 * and ImportSaleAdapter nest it inside their sale rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.data.NumberRow;
import common.util.StringUtils;

public class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<NumberRow> items;

    /**
     * Keeps the caller's list by reference, so later changes to it appear only once the adapter is
     * notified.
     */
    public NumberAdapter(Context context2, List<NumberRow> items2) {
        this.items = items2;
        this.context = context2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates number_item without attaching it to the parent, because RecyclerView adds the
        // view itself.
        return new NumberViewHolder(LayoutInflater.from(this.context).inflate(R.layout.number_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        NumberViewHolder numberViewHolder = (NumberViewHolder) xVar;
        NumberRow numberRow = this.items.get(i);
        TextView textView = numberViewHolder.numberText;
        // Each row's text comes from the code field alone, and no click handling is attached.
        StringUtils.setConcatText(new StringBuilder(), numberRow.code, "", textView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public NumberViewHolder(View view) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.textView11);
        }
    }
}
