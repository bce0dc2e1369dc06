package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

/**
 * Replaces the frame content with AboutFragment and closes the expiry dialog.
 */
public class OpenSalesListener implements View.OnClickListener {

    public final SaleFragment screen;

    public OpenSalesListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        b.k.a.h currentFragment = new AboutFragment();
        b.k.a.A fragmentTransaction = screen.t.a();
        fragmentTransaction.a(R.id.framelayout, currentFragment);
        fragmentTransaction.a();
        screen.expireDialog.dismiss();
    }
}
