/*
 * Click handler that replaces whatever is in the navigation activity's framelayout container with
 * a new AboutFragment, then closes the expiry dialog.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.R;

import app.lottery.screens.AboutFragment;

public class OpenFragmentClickListener implements View.OnClickListener {

    public final NavigationActivity activity;

    public OpenFragmentClickListener(NavigationActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        androidx.fragment.app.FragmentTransaction ft =  activity.getSupportFragmentManager().beginTransaction();

        AboutFragment fragment = new AboutFragment();
        ft.replace(R.id.framelayout,fragment);
        // commit() schedules the replacement to run later; the dialog is dismissed right away
        // without waiting for it.
        ft.commit();

        activity.expireDialog.dismiss();
    }
}
