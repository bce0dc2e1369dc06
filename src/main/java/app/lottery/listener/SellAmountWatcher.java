/*
 * On every text change, keeps the range end at start plus maxDigits and shows the resulting ticket
 * count in summaryTv. When the start field is empty, it clears the end and shows 0 instead.
 */
package app.lottery.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellAmountWatcher implements TextWatcher {

    public final Sell activity;

    public SellAmountWatcher(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSeq, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSeq, int i, int i1, int i2) {
        if (!activity.equalNumFromSecondEdt.getText().toString().equals("")) {
            int sNum = Integer.parseInt(activity.equalNumFromSecondEdt.getText() + "");

            activity.equalNumToEdt.setText(
                    (sNum + activity.maxDigits) + ""
            );
            // The count is inclusive, end + 1 - start; e.g. start 100 with maxDigits 50 gives end
            // 150 and a count of 51.
            activity.summaryTv.setText((
                    Integer.parseInt(activity.equalNumToEdt.getText().toString()) + 1
                            - Integer.parseInt(activity.equalNumFromSecondEdt.getText().toString())
            ) + "");
        } else {
            activity.equalNumToEdt.setText(null);
            activity.summaryTv.setText("0");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
