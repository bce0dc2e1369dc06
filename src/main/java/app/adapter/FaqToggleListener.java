package app.adapter;

import android.view.View;

import app.data.FaqItem;

/**
 * Shows or hides a row's answer and stores the expanded state on the item itself.
 */
public class FaqToggleListener implements View.OnClickListener{

    public final FaqAdapter.FaqViewHolder holder;
    public final FaqItem item;
    
    public FaqToggleListener(FaqAdapter adapter, FaqItem item, FaqAdapter.FaqViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View view) {
        if (item.active) {
            holder.answerText.setVisibility(View.GONE);
            // The flag lives on the FaqItem, so a recycled view rebinds with the same visibility.
            item.active = false;
        }
        else {
            holder.answerText.setVisibility(View.VISIBLE);
            item.active = true;
        }
    }
}
