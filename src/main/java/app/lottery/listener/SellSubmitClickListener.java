/*
 * Adds a single ticket from the equal-character fields. When the character is filled, the number
 * is exactly six characters long and a volume other than position 0 is chosen, it calls
 * Sell.addTicket with "char - number" and the volume name, then clears both fields.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellSubmitClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellSubmitClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String equalChar = activity.equalCharEdt.getText() + "";
        String equalFrom = activity.equalNumFromEdt.getText() + "";

        // All four conditions use non-short-circuit &, so every one is evaluated; none of them
        // parses the number.
        if (!equalChar.equals("")
                & !equalFrom.equals("")
                & (equalFrom.length() == 6)
                & (activity.volumeSpinner.getSelectedItemPosition() != 0)) {
            Sell.addTicket(
                    activity,
                    equalChar + " - " + equalFrom,
                    activity.volumeSpinner.getSelectedItem() + ""
            );

            activity.equalCharEdt.setText(null);
            activity.equalNumFromEdt.setText(null);
        } else {
            // Checks run in the order character, number, length, volume; a number over six
            // characters reaches only the volume check.
            if (equalChar.equals("")) {
                activity.equalCharEdt.setError(activity.getResources().getString(R.string.fill));
            } else if (!equalFrom.equals("")) {
                if (equalFrom.length() < 6) {
                    activity.equalNumFromEdt.setError(
                            activity.getResources().getString(R.string.num6)
                    );
                } else if (activity.volumeSpinner.getSelectedItemPosition() == 0)
                    activity.volumeSpinner.performClick();
            } else {
                activity.equalNumFromEdt.setError(activity.getResources().getString(R.string.fill));
            }
        }
    }
}
