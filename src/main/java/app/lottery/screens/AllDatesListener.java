/*
 * Handles the all-dates button of the date dialog: writes one fixed date string into
 * SaleFragment's label and selectedDate, then closes the dialog.
 */
package app.lottery.screens;

import android.view.View;

public class AllDatesListener implements View.OnClickListener {

    public final DatePickerOpenListener dateScreen;

    public AllDatesListener(DatePickerOpenListener dateScreen) {
        this.dateScreen = dateScreen;
    }

    @Override
    public void onClick(View v) {
        dateScreen.screen.datePickerTv.setText("00-00-0000");
        dateScreen.screen.selectedDate = "00-00-0000";
        dateScreen.screen.confirmDialog.dismiss();
    }
}
