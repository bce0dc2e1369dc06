/*
 * Starts the Result screen's WinnerLoadTask for the draw chosen in volumeSpinner, or shows a red
 * toast built from the "no" string when there are no draws.
 */
package app.lottery.listener;

import android.view.View;

import app.lottery.db.CustomToast;

import com.hh.lotterymanagementsystem.Activity.Result;
import com.hh.lotterymanagementsystem.R;

public class ResultQueryClickListener implements View.OnClickListener {

    public final Result activity;

    public ResultQueryClickListener(Result activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.draws.size() > 0) {
            // The spinner's selected position indexes draws directly, so the spinner's entries
            // must line up one-to-one with draws; only that draw's code is passed to the task.
            activity.new WinnerLoadTask().execute(new String[]{
                    activity.draws.get(activity.volumeSpinner.getSelectedItemPosition()).code
            });
        } else {
            new CustomToast(
                    activity.getApplicationContext(),
                    activity.getResources().getString(R.string.no),
                    R.drawable.ic_info_outline_red_24dp,
                    "#f44336"
            );
        }
    }
}
