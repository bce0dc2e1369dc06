package app.lottery.screens;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.R;

/**
 * Deletes one sale and its numbers, then drops the row from the on-screen list.
 */
public class DeleteSaleListener implements View.OnClickListener {

    public final SaleFragment screen;
    public final int position, index;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeleteSaleListener(SaleFragment screen, int position, androidx.appcompat.app.AlertDialog dialog, int index) {
        this.screen = screen;
        this.position = position;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        androidx.fragment.app.FragmentActivity activity = screen.getActivity();
        String reply = "";
        // remove the sale together with its numbers
        SQLiteDatabase db = screen.saleDatabase.getWritableDatabase();
        // position is the sale id used as sid; index is the slot in saleList.
        db.delete("sale", "sid==?", new String[]{position + ""});
        // Numbers share the sale's sid, so both go together.
        db.delete("salenumber", "sid==?", new String[]{position + ""});
        db.close();
        reply = "success" + "";
        new CustomToast(activity, reply, R.drawable.ic_check_circle_black_24dp, "#8bc34a");
        dialog.dismiss();
        screen.saleList.remove(index);
        screen.saleAdapter.notifyItemRangeRemoved(index,1);
        screen.saleAdapter.notifyItemRangeChanged(index,screen.saleList.size());
    }
}
