/*
 * Handles the server's reply to a feedback submission started from NavigationActivity. A reply of
 * exactly "success" shows a green thank-you toast, and any other reply or a network error shows a
 * red retry toast. Both paths close the loading dialog.
 */
package app.lottery.listener;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

public class FeedbackCallback implements StringRequestListener {

    public final NavigationActivity activity;

    public FeedbackCallback(NavigationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        if (result.equals("success")){
            new CustomToast(activity.getApplicationContext(), activity.getResources().getString(R.string.thanku), R.drawable.ic_check_circle_black_24dp, "#8bc34a");
        } else {
            new CustomToast(activity.getApplicationContext(), activity.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }
        // The feedback dialog closes on any reply, success or not, so the user must reopen it to
        // send again.
        activity.loadingDialog.dismiss();
        activity.feedbackDialog.dismiss();
    }

    @Override
    public void onError(ANError error) {
        // On a network error only the loading dialog closes, and the feedback dialog stays open
        // for another try.
        activity.loadingDialog.dismiss();
        new CustomToast(activity.getApplicationContext(), activity.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }
}
