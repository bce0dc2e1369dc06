/*
 * Reports a tap on a win row by passing the holder's current adapter position to the owning
 * adapter's ItemRemovedListener.
 */
package app.adapter;

import android.view.View;

public class WinClickListener implements View.OnClickListener {

    public final WinCountAdapter.WinViewHolder holder;
    private final WinCountAdapter adapter;

    public WinClickListener(WinCountAdapter.WinViewHolder holder, WinCountAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position can be NO_POSITION (-1) during layout changes and is passed on unchecked.
        adapter.listener.onItemRemoved(holder.getAdapterPosition());
    }
}
