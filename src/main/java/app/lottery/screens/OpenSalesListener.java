/*
 * Replaces the content of framelayout with a new AboutFragment and closes SaleFragment's
 * expireDialog.
 */
package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

public class OpenSalesListener implements View.OnClickListener {

    public final SaleFragment screen;

    public OpenSalesListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        androidx.fragment.app.Fragment currentFragment = new AboutFragment();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = screen.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, currentFragment);
        // commit only schedules the swap, so the dialog is dismissed before the new fragment
        // appears.
        fragmentTransaction.commit();
        screen.expireDialog.dismiss();
    }
}
