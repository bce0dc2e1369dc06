/*
 * Negative-button handler for a Sell dialog. It only cancels the dialog, and the Sell argument is
 * not stored.
 */
package app.lottery.listener;

import android.content.DialogInterface;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellCancelDialogListener implements DialogInterface.OnClickListener {

    public SellCancelDialogListener(Sell sell) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
