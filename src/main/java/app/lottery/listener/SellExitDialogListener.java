/*
 * Closes the Sell screen with finish() whichever button index triggered it.
 */
package app.lottery.listener;

import android.content.DialogInterface;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellExitDialogListener implements DialogInterface.OnClickListener {

    public final Sell activity;

    public SellExitDialogListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
