package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellToggleListener implements View.OnClickListener {
    public final Sell sell;

    public SellToggleListener(Sell sell) {

        this.sell = sell;
    }

    @Override
    public void onClick(View view) {
        if (sell.enabled) {
            sell.sellList.j((sell.tickets.size()));
            sell.motionLayout.c();

            sell.enabled = false;
        } else {
            sell.motionLayout.d();
            sell.sellList.i(0);
            sell.enabled = true;
        }
    }
}
