/*
 * Reports one imported sale to the ImportJson activity: its bind-time position plus the sale's id,
 * phone, customer name, description, discount, ticket count and volume.
 */
package app.adapter;

import android.view.View;

import app.data.TicketDetail;

public class SaleEntryClickListener implements View.OnClickListener {

    /**
     * Index captured at bind time.
     */
    public final int position;
    public final TicketDetail item;
    public final ImportSaleAdapter adapter;

    public SaleEntryClickListener(ImportSaleAdapter adapter, int position, TicketDetail item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onResult(position, item.id, item.phone, item.customerName, item.description, item.discount, item.ticketCount, item.volume);
    }
}
