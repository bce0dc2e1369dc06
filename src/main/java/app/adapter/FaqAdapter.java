/*
 * Binds FAQ items to rows whose answer is visible only while the item's active flag is set. Each
 * bind attaches a FaqToggleListener that flips the flag and the visibility together. Tapping a row
 * therefore expands or collapses it, and later rebinds keep that state.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.data.FaqItem;
import common.util.StringUtils;

/**
 * Expandable list in which a FaqItem's code is the question, its label the answer, and active the
 * expanded flag.
 */
public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<FaqItem> items;

    public FaqAdapter(Context context2, List<FaqItem> items2) {
        this.items = items2;
        this.context = context2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FaqViewHolder(LayoutInflater.from(this.context).inflate(R.layout.faq_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) xVar;
        FaqItem faqItem = this.items.get(i);
        // Visibility is set on every bind, in both directions, because a recycled holder may still
        // show the previous item's expanded answer.
        faqViewHolder.answerText.setVisibility(faqItem.active ? View.VISIBLE : View.GONE);
        TextView textView = faqViewHolder.questionText;
        StringUtils.setConcatText(new StringBuilder(), faqItem.code, "", textView);
        TextView textView2 = faqViewHolder.answerText;
        StringUtils.setConcatText(new StringBuilder(), faqItem.label, "", textView2);
        
        // A fresh listener on each bind ties the tap to this item and holder; an old one would
        // toggle a different item.
        faqViewHolder.container.setOnClickListener(new FaqToggleListener(this, faqItem, faqViewHolder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView answerText;
        public TextView questionText;

        /**
         * Looks up the question, answer and tappable container views once for each inflated row.
         */
        public FaqViewHolder(View view) {
            super(view);
            this.questionText = (TextView) view.findViewById(R.id.textView94);
            this.answerText = (TextView) view.findViewById(R.id.textView98);
            this.container = (ConstraintLayout) view.findViewById(R.id.constraint1);
        }
    }
}
