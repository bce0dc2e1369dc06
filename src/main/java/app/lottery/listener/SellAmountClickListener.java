/*
 * Selects the "other" amount option on the Sell screen. It sets maxDigits, the distance the end
 * number is placed past the start, then highlights otherTicketTv and resets the four other amount
 * buttons to the plain background.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellAmountClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellAmountClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // maxDigits is 50 unless 50 more tickets would reach ticketLimit; in that case it is the
        // room left minus one, e.g. a limit of 100 with 60 tickets gives 39.
        if (activity.tickets.size() + 50 >= activity.ticketLimit)
            activity.maxDigits = activity.ticketLimit - activity.tickets.size() - 1;
        else
            activity.maxDigits = 50;

        // With a start number present, the end field is updated at once to start plus maxDigits.
        if (!activity.equalNumFromSecondEdt.getText().toString().equals("")) {
            int sNum = Integer.parseInt(activity.equalNumFromSecondEdt.getText() + "");
            activity.equalNumToEdt.setText(
                    (sNum + activity.maxDigits) + ""
            );
        }

        activity.otherTicketTv.setBackgroundResource(R.drawable.whiteroundwithstroke);
        activity.threeTicketTv.setBackgroundResource(R.drawable.whiteround);
        activity.fiveTicketTv.setBackgroundResource(R.drawable.whiteround);
        activity.tenTicketTv.setBackgroundResource(R.drawable.whiteround);
        activity.minGalarTv.setBackgroundResource(R.drawable.whiteround);
    }
}
