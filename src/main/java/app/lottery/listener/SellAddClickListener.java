/*
 * Adds a run of tickets that share one six-digit number across consecutive entries of charList on
 * the Sell screen. When a volume and a start letter are chosen and the number has six characters,
 * it creates one TicketRow per letter index and labels each with the chosen volume. It then
 * refreshes the list and the count summary and clears the number field. Otherwise it points the
 * user at the first missing input, and any exception shows a retry toast.
 */
package app.lottery.listener;

import android.view.View;

import app.data.TicketRow;
import app.lottery.db.CustomToast;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellAddClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellAddClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Non-short-circuit & evaluates all three checks; the number must be exactly six
            // characters long.
            if ((activity.volumeSpinner.getSelectedItemPosition() != 0)
                    & (activity.fromCharSpinner.getSelectedItemPosition() != 0)
                    & (activity.diffNumFromEdt.getText().length() == 6)) {
                // The to-spinner lists charList entries starting after the start letter, so its
                // position p stands for index from + 1 + p, and the loop runs inclusively up to
                // that index; e.g. from 3 and to position 2 cover indexes 3 to 6, making four
                // tickets.
                for (int i =
                     activity.fromCharSpinner.getSelectedItemPosition();
                     i <=
                             Integer.parseInt(String.valueOf(
                                     activity.toCharSpinner.getSelectedItemPosition()
                                             + activity.fromCharSpinner.getSelectedItemPosition() + 1
                             ));
                     i++) {

                    // Once tickets reaches ticketLimit, each remaining index shows a reachlimit
                    // toast instead of adding, so the run can be cut short.
                    if (activity.tickets.size() < activity.ticketLimit) {
                        TicketRow ticket = new TicketRow();
                        ticket.code =
                                activity.charList[i]
                                        + " - "
                                        + activity.diffNumFromEdt.getText().toString();

                        ticket.label = activity.volumeSpinner.getSelectedItem() + "";
                        activity.tickets.add(ticket);

                    } else
                        new CustomToast(
                                activity.getApplicationContext(),
                                activity.getResources().getString(R.string.reachlimit),
                                R.drawable.ic_info_outline_red_24dp,
                                "#f44336"
                        );
                }

                activity.ticketAdapter.notifyDataSetChanged();
                activity.summaryTv.setText(activity.tickets.size() + "/" + activity.ticketLimit);
                // Only the number is cleared; the chosen letters and volume stay for the next run.
                activity.diffNumFromEdt.setText(null);
            } else {
                // The start letter is checked before the volume, and the number is flagged only
                // when both are set.
                if (activity.fromCharSpinner.getSelectedItemPosition() == 0) {
                    activity.fromCharSpinner.performClick();
                    new CustomToast(
                            activity.getApplicationContext(),
                            activity.getResources().getString(R.string.startchar),
                            R.drawable.ic_info_outline_red_24dp,
                            "#f44336"
                    );
                } else if (activity.volumeSpinner.getSelectedItemPosition() == 0)
                    activity.volumeSpinner.performClick();
                else
                    activity.diffNumFromEdt.setError(activity.getResources().getString(R.string.num6));
            }
        } catch (Exception e) {
            new CustomToast(
                    activity.getApplicationContext(),
                    activity.getResources().getString(R.string.retry),
                    R.drawable.ic_info_outline_red_24dp,
                    "#f44336"
            );
        }
    }
}
