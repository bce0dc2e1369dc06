/*
 * Delegates each click to the Result screen's static fetchCheckedResults, passing the screen it
 * was built with and ignoring which view was clicked.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Result;

public class ResultClickListener implements View.OnClickListener {

    public final Result activity;

    public ResultClickListener(Result activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Result.fetchCheckedResults(activity);
    }
}
