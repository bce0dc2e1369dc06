/*
 * Passes a character with a start and an end number to Sell.addRangeForSell. The add happens only
 * when a volume is chosen, the character, start and end are filled, both numbers are six
 * characters long and the end lies above the start and below start plus ticketLimit. After the
 * add, all three fields are cleared and the count reset to 0. Otherwise a toast, or the volume
 * spinner, points at the first problem found.
 */
package app.lottery.listener;

import android.view.View;

import app.lottery.db.CustomToast;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellRangeAddClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellRangeAddClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // & binds tighter than &&, so the volume and character checks are joined first; the &&
        // chain then stops before Integer.parseInt whenever a number field is empty. With a start
        // of 100000 and a limit of 50, the end must be 100001 to 100049.
        if (activity.volumeSpinner.getSelectedItemPosition() != 0
                & !activity.equalCharSecondEdt.getText().toString().equals("")
                && !activity.equalNumToEdt.getText().toString().equals("")
                && !activity.equalNumFromSecondEdt.getText().toString().equals("")
                && (Integer.parseInt(activity.equalNumToEdt.getText().toString()) <
                (Integer.parseInt(activity.equalNumFromSecondEdt.getText().toString()) + activity.ticketLimit))
                && (Integer.parseInt(activity.equalNumToEdt.getText().toString()) >
                (Integer.parseInt(activity.equalNumFromSecondEdt.getText().toString())))
                && activity.equalNumFromSecondEdt.getText().toString().length() == 6
                && (activity.equalNumToEdt.getText().toString().length() == 6)) {

            Sell.addRangeForSell(
                    activity,
                    activity.equalCharSecondEdt.getText() + "",
                    activity.equalNumFromSecondEdt.getText() + "",
                    activity.equalNumToEdt.getText() + ""
            );
            // Clearing resets the form for the next range, and summaryTv goes back to 0 to match
            // the emptied fields.
            activity.equalCharSecondEdt.setText(null);
            activity.equalNumToEdt.setText(null);
            activity.equalNumFromSecondEdt.setText(null);
            activity.summaryTv.setText("0");
        } else {
            // Problems are reported in a fixed order: missing character, end, start, then no
            // volume. Anything left, such as an end not above the start, an end too far past it or
            // a number not six characters long, gets the reachlimit toast.
            if (activity.equalCharSecondEdt.getText().toString().equals("")) {
                new CustomToast(
                        activity.getApplicationContext(),
                        activity.getResources().getString(R.string.charr),
                        R.drawable.ic_info_outline_red_24dp,
                        "#f44336"
                );
            } else if (activity.equalNumToEdt.getText().toString().equals("")) {
                new CustomToast(
                        activity.getApplicationContext(),
                        activity.getResources().getString(R.string.end),
                        R.drawable.ic_info_outline_red_24dp,
                        "#f44336"
                );
            } else if (activity.equalNumFromSecondEdt.getText().toString().equals("")) {
                new CustomToast(
                        activity.getApplicationContext(),
                        activity.getResources().getString(R.string.start),
                        R.drawable.ic_info_outline_red_24dp,
                        "#f44336"
                );
            } else if (activity.volumeSpinner.getSelectedItemPosition() == 0) {
                activity.volumeSpinner.performClick();
            } else new CustomToast(
                    activity.getApplicationContext(),
                    activity.getResources().getString(R.string.reachlimit),
                    R.drawable.ic_info_outline_red_24dp,
                    "#f44336"
            );
        }
    }
}
