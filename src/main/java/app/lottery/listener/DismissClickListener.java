/*
 * Click handler that closes the expiry dialog held by the navigation activity it was built with,
 * and does nothing else.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

public class DismissClickListener implements View.OnClickListener {

    public final NavigationActivity activity;

    public DismissClickListener(NavigationActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.expireDialog.dismiss();
    }
}
