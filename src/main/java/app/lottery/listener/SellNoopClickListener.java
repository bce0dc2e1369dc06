/*
 * Click listener for the Sell screen that does nothing when clicked; the Sell argument is ignored.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellNoopClickListener implements View.OnClickListener {

    public SellNoopClickListener(Sell sell) {

    }

    @Override
    public void onClick(View v) {

    }
}
