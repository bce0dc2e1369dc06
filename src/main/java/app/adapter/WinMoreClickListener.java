package app.adapter;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Result;

public class WinMoreClickListener implements View.OnClickListener {

    public final WinAdapter.WinViewHolder holder;
    private final WinAdapter adapter;

    public WinMoreClickListener(WinAdapter.WinViewHolder winViewHolder, WinAdapter winAdapter) {
        adapter = winAdapter;
        holder = winViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time; the row's customer count and the volume that
        // WinnerLoadTask loaded are passed on.
        adapter.listener.onEntrySelected(holder.getAdapterPosition(), adapter.items.get(holder.getAdapterPosition()).name, adapter.items.get(holder.getAdapterPosition()).items.size(), Integer.parseInt(((Result) adapter.context).selectedVolume));
    }
}
