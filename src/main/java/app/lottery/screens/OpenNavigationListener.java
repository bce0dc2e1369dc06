/*
 * Passes the screen and NavigationActivity.shopPhone to SaleFragment.checkExpireDate on each
 * click.
 */
package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

public class OpenNavigationListener implements View.OnClickListener {

    public final SaleFragment screen;

    public OpenNavigationListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SaleFragment.checkExpireDate(screen, NavigationActivity.shopPhone);
    }
}
