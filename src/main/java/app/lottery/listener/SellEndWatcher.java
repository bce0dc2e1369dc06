/*
 * Validates the range end as text changes. When start and end are both filled, the end lies above
 * the start and it fits in the room left under ticketLimit, it shows the inclusive count in
 * summaryTv. Otherwise it flags the end field with an error and shows 0. Nothing happens while
 * either field is empty.
 */
package app.lottery.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellEndWatcher implements TextWatcher {

    public final Sell activity;

    public SellEndWatcher(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSeq, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSeq, int i, int i1, int i2) {
        if (!activity.equalNumToEdt.getText().toString().equals("") && !activity.equalNumFromSecondEdt.getText().toString().equals("")) {
            int eNum = Integer.parseInt(activity.equalNumToEdt.getText().toString());
            int sNum = Integer.parseInt(activity.equalNumFromSecondEdt.getText().toString());

            // The end must satisfy start < end < start + ticketLimit - tickets.size(); e.g. start
            // 100, limit 50 and 10 tickets held allow ends 101 to 139, giving counts 2 to 40.
            if (eNum < (sNum + activity.ticketLimit - activity.tickets.size())
                    && (Integer.parseInt(activity.equalNumToEdt.getText().toString()) >
                    (Integer.parseInt(activity.equalNumFromSecondEdt.getText().toString())))) {
                activity.summaryTv.setText((
                        Integer.parseInt(activity.equalNumToEdt.getText().toString()) + 1
                                - Integer.parseInt(activity.equalNumFromSecondEdt.getText().toString())
                ) + "");
            } else {
                activity.equalNumToEdt.setError("Error");
                activity.summaryTv.setText("0");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
