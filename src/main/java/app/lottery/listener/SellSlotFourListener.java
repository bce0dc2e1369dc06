/*
 * Selects the four-ticket option on the Sell form. It sets maxDigits to 4 unless that would reach
 * ticketLimit, then fills the range end from the range start. It gives fiveTicketTv the stroked
 * background and the other option views the plain one.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellSlotFourListener implements View.OnClickListener {
    public final Sell sell;
    public SellSlotFourListener(Sell sell) {

        this.sell = sell;
    }

    @Override
    public void onClick(View view) {
        // Near the limit the step shrinks, and reaching the limit exactly counts: with 97 tickets
        // and a limit of 100, 97 + 4 >= 100, so maxDigits becomes 100 - 97 - 1 = 2.
        if ((sell.tickets.size() + 4) >= sell.ticketLimit) {
            sell.maxDigits = sell.ticketLimit - sell.tickets.size() - 1;
        } else {
            sell.maxDigits = 4;
        }

        if (!sell.equalNumFromSecondEdt.getText().toString().equals("")) {
            String one = sell.equalNumFromSecondEdt.getText() + "";
            int two = Integer.parseInt(sell.maxDigits + "");
            // The range end is the start plus maxDigits; a start of 120 with maxDigits 4 gives
            // 124.
            sell.equalNumToEdt.setText(String.valueOf(Integer.parseInt(one) + two));
        }

        sell.fiveTicketTv.setBackgroundResource(R.drawable.whiteroundwithstroke);
        sell.threeTicketTv.setBackgroundResource(R.drawable.whiteround);
        sell.tenTicketTv.setBackgroundResource(R.drawable.whiteround);
        sell.minGalarTv.setBackgroundResource(R.drawable.whiteround);
        sell.otherTicketTv.setBackgroundResource(R.drawable.whiteround);
    }
}
