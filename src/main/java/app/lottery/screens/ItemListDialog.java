package app.lottery.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List dialog that reports a tapped row's position to the parent fragment, or else to the host
 * context.
 */
public class ItemListDialog extends c.e.a.b.e.i {

    public ItemSelectListener listener;

    @Override
    public void a(Context context) {
        // attach bookkeeping of the base dialog fragment
        I = true;
        b.k.a.m manager = this.u;
        if ((manager == null ? null : manager.a_5) != null) {
            I = false;
            I = true;
        }
        if (!ga) {
            fa = false;
        }

        // A parent fragment wins; whichever is used must implement ItemSelectListener, or the cast
        // throws ClassCastException.
        final b.k.a.h parent = this.y;
        if (parent != null) {
            listener = (ItemSelectListener) parent;
        } else {
            listener = (ItemSelectListener) context;
        }
    }

    @Override
    public void x() {
        // Cleared on detach, so ItemClickListener's null check ignores later taps.
        listener = null;

        I = true;
        if (!ga && !fa) {
            fa = true;
        }
    }

    public static ItemSelectListener getListener(ItemListDialog dialog) {
        return dialog.listener;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        final RecyclerView mList = view.findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(h(), LinearLayoutManager.VERTICAL, false));
        // Rows come from the "item" string list.
        final ArrayList<String> dataItems = i.getStringArrayList("item");
        mList.setAdapter(new ItemAdapter(dataItems));
    }

    public interface ItemSelectListener {
        void onItemClick(int position);
    }

    /**
     * Binds each string to a row's text view; the count is the list size.
     */
    private class ItemAdapter extends RecyclerView.a_2 {

        public final List<String> items;

        public ItemAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.x b(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void b(RecyclerView.x holder, int position) {
            ((ItemHolder) holder).textView.setText(items.get(position));
        }

        @Override
        public int a() {
            return items.size();
        }
    }

    class ItemHolder extends RecyclerView.x {
        public final TextView titleView;
        public final TextView textView;

        public ItemHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));
            titleView = b_4.findViewById(R.id.textView5);
            textView = b_4.findViewById(R.id.text);

            // Only the title view gets the click listener, not the text view.
            titleView.setOnClickListener(new ItemClickListener(this, ItemListDialog.this));
        }
    }
}
