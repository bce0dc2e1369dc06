/*
 * Opens the drawer of NavigationActivity from the start edge when its view is clicked. The
 * activity argument is not kept.
 */
package app.lottery.listener;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

public class NavigationDrawerToggleListener implements View.OnClickListener {
    public final DrawerLayout drawer;

    public NavigationDrawerToggleListener(NavigationActivity navigationActivity, DrawerLayout drawer) {

        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        // Gravity.START follows the layout direction, so in right-to-left layouts the drawer opens
        // from the right.
        drawer.openDrawer(Gravity.START);
    }
}
