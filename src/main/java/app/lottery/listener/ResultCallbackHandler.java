/*
 * Receives the outcome of a JSON-array network request for the Result screen. On failure it shows
 * a red toast holding the error's text. On success it hands the whole array, turned into one
 * string, to the screen's SaveResultsTask.
 */
package app.lottery.listener;

import org.json.JSONArray;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import app.lottery.db.CustomToast;

import com.hh.lotterymanagementsystem.Activity.Result;
import com.hh.lotterymanagementsystem.R;

public class ResultCallbackHandler implements JSONArrayRequestListener {

    public final Result activity;

    public ResultCallbackHandler(Result activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        new CustomToast(
                activity.getApplicationContext(),
                error + "",
                R.drawable.ic_info_outline_red_24dp,
                "#f44336"
        );
    }

    @Override
    public void onResponse(JSONArray response) {
        activity.new SaveResultsTask().execute(new String[]{response+""});

    }
}
