/*
 * Selects the nine-ticket option on the Sell form. It sets maxDigits to 9 unless that would reach
 * ticketLimit, then fills the range end from the range start. It gives tenTicketTv the stroked
 * background and the other option views the plain one.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellSlotNineListener implements View.OnClickListener {
    public final Sell sell;
    public SellSlotNineListener(Sell sell) {

        this.sell = sell;
    }

    @Override
    public void onClick(View view) {
        // Near the limit the step shrinks, and reaching the limit exactly counts: with 93 tickets
        // and a limit of 100, 93 + 9 >= 100, so maxDigits becomes 100 - 93 - 1 = 6.
        if ((sell.tickets.size() + 9) >= sell.ticketLimit) {
            sell.maxDigits = sell.ticketLimit - sell.tickets.size() - 1;

        } else {
            sell.maxDigits = 9;
        }

        if (!sell.equalNumFromSecondEdt.getText().toString().equals("")) {
            String one = sell.equalNumFromSecondEdt.getText() + "";
            int two = Integer.parseInt(sell.maxDigits + "");
            // The range end is the start plus maxDigits; a start of 120 with maxDigits 9 gives
            // 129.
            sell.equalNumToEdt.setText(String.valueOf(Integer.parseInt(one) + two));
        }

        sell.tenTicketTv.setBackgroundResource(R.drawable.whiteroundwithstroke);
        sell.threeTicketTv.setBackgroundResource(R.drawable.whiteround);
        sell.fiveTicketTv.setBackgroundResource(R.drawable.whiteround);
        sell.minGalarTv.setBackgroundResource(R.drawable.whiteround);
        sell.otherTicketTv.setBackgroundResource(R.drawable.whiteround);
    }
}
