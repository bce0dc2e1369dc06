/*
 * Deletes one ticket row in order: it removes the row from the list, notifies the removal, and
 * rebinds the following rows so their numbers and stored positions shift down. Only then does it
 * inform the DeleteListener.
 */
package app.adapter;

import android.view.View;

public class RemoveClickListener implements View.OnClickListener{

    public final TicketAdapter adapter;
    public final int position;
    
    public RemoveClickListener(TicketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size());
        adapter.listener.onDelete(position);
    }
}
