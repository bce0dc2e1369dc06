/*
 * Deletes one sale on click: removes its rows from the sale and salenumber tables by sid, shows a
 * success toast, closes the dialog, and drops the entry at index from saleList before notifying
 * the adapter.
 */
package app.lottery.screens;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.R;

public class DeleteSaleListener implements View.OnClickListener {

    public final SaleFragment screen;
    public final int saleId, index;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeleteSaleListener(SaleFragment screen, int saleId, androidx.appcompat.app.AlertDialog dialog, int index) {
        this.screen = screen;
        this.saleId = saleId;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        androidx.fragment.app.FragmentActivity activity = screen.getActivity();
        String reply = "";
        // remove the sale together with its numbers
        SQLiteDatabase db = screen.saleDatabase.getWritableDatabase();
        // index is the slot in saleList.
        db.delete("sale", "sid==?", new String[]{saleId + ""});
        db.delete("salenumber", "sid==?", new String[]{saleId + ""});
        db.close();
        reply = "success" + "";
        new CustomToast(activity, reply, R.drawable.ic_check_circle_black_24dp, "#8bc34a");
        dialog.dismiss();
        screen.saleList.remove(index);
        // One row is reported removed at index; the following change call rebinds the rows from
        // index on so their positions refresh.
        screen.saleAdapter.notifyItemRangeRemoved(index,1);
        screen.saleAdapter.notifyItemRangeChanged(index,screen.saleList.size());
    }
}
