/*
 * Bottom sheet that lists the strings passed under the "item" argument and reports the tapped row
 * position to a listener. The listener is the parent fragment if there is one, else the host
 * context, cast on attach and cleared on detach. Each ItemHolder gives its title view an
 * ItemClickListener, which reads the listener through getListener and then dismisses the sheet.
 */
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

public class ItemListDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public ItemSelectListener listener;

    @Override
    public void onAttach(Context context) {
        // attach bookkeeping of the base dialog fragment
        super.onAttach(context);

        final androidx.fragment.app.Fragment parent = getParentFragment();
        if (parent != null) {
            // The cast throws ClassCastException if the parent does not implement
            // ItemSelectListener.
            listener = (ItemSelectListener) parent;
        } else {
            listener = (ItemSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so taps after detach find null and do nothing.
        listener = null;

        super.onDetach();
    }

    /**
     * Static accessor used by ItemClickListener; null before attach or after detach.
     */
    public static ItemSelectListener getListener(ItemListDialog dialog) {
        return dialog.listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final RecyclerView mList = view.findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The caller must supply arguments with an "item" string list; a missing bundle or list
        // fails with NullPointerException.
        final ArrayList<String> dataItems = getArguments().getStringArrayList("item");
        mList.setAdapter(new ItemAdapter(dataItems));
    }

    public interface ItemSelectListener {
        void onItemClick(int position);
    }

    /**
     * Raw adapter over the item strings; each position binds one string.
     */
    private class ItemAdapter extends RecyclerView.Adapter {

        public final List<String> items;

        public ItemAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemHolder) holder).textView.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView textView;

        public ItemHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));
            titleView = itemView.findViewById(R.id.textView5);
            textView = itemView.findViewById(R.id.text);

            // Only titleView takes clicks; the bound string goes to textView.
            titleView.setOnClickListener(new ItemClickListener(this, ItemListDialog.this));
        }
    }
}
