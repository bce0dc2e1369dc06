/*
 * Jumps SaleFragment's sale list to its first row without animation.
 */
package app.lottery.screens;

import android.view.View;

public class ScrollTopListener implements View.OnClickListener {

    public final SaleFragment screen;

    public ScrollTopListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.saleRecyclerView.scrollToPosition(0);
    }
}
