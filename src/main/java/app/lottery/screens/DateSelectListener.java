/*
 * Applies the picked date to SaleFragment: writes it to the label and to selectedDate, then closes
 * the dialog.
 */
package app.lottery.screens;

import android.view.View;
import android.widget.DatePicker;

public class DateSelectListener implements View.OnClickListener {

    public final DatePickerOpenListener dateScreen;
    public final DatePicker datePicker;

    public DateSelectListener(DatePickerOpenListener dateScreen, DatePicker datePicker) {
        this.dateScreen = dateScreen;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View v) {
        // DatePicker months are zero-based, so month 2 and day 5 give Y-3-5, without zero padding.
        int month = datePicker.getMonth() + 1;
        dateScreen.screen.datePickerTv.setText(datePicker.getYear() + "-" + month + "-" +
                datePicker.getDayOfMonth());
        dateScreen.screen.selectedDate = datePicker.getYear() + "-" + month + "-" +
                datePicker.getDayOfMonth();
        dateScreen.screen.confirmDialog.dismiss();
    }
}
