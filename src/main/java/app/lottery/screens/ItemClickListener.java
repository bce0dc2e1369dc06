/*
 * Forwards a row tap in ItemListDialog to its ItemSelectListener with the holder's adapter
 * position, then dismisses the dialog; without a listener the tap does nothing.
 */
package app.lottery.screens;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final ItemListDialog.ItemHolder holder;
    // the dialog that owns the holder
    public final ItemListDialog dialog;

    public ItemClickListener(ItemListDialog.ItemHolder holder, ItemListDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ItemListDialog.getListener(dialog) != null) {
            ItemListDialog.getListener(dialog).onItemClick(holder.getAdapterPosition());
            dialog.dismiss();
        }
    }
}
