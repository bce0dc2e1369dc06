/*
 * Loads the next page of sales when SaleFragment's list can no longer scroll down, passing the
 * current list size as the offset, with the filter position and date.
 */
package app.lottery.screens;

import androidx.recyclerview.widget.RecyclerView;

public class SalesScrollListener extends RecyclerView.OnScrollListener {

    public final SaleFragment screen;

    public SalesScrollListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!screen.saleRecyclerView.canScrollVertically(1)) {
            if (!screen.isLoading) {
                // Paging starts only once at least 20 rows are loaded.
                if (screen.saleList.size() >= 20) {
                    screen.isLoading = false;
                    screen.new LoadSalesTask().execute(new String[]{screen.saleList.size() + "", screen.filterSpinner.getSelectedItemPosition() + "", screen.selectedDate});
                }
            }
        }
    }
}
