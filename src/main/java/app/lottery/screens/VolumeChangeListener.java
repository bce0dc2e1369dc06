package app.lottery.screens;

import android.view.View;

public class VolumeChangeListener implements View.OnClickListener {

    public final SaleFragment screen;

    public VolumeChangeListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // date, volume and volumePosition are what export reads, so export follows the last applied filter.
        // The reload starts at offset 0.
        screen.date = screen.selectedDate;
        screen.volume = screen.filterSpinner.getSelectedItem() + "";
        screen.volumePosition = screen.filterSpinner.getSelectedItemPosition();
        screen.saleList.clear();
        screen.new LoadSalesTask().execute(new String[]{"0", screen.filterSpinner.getSelectedItemPosition() + "", screen.selectedDate});
    }
}
