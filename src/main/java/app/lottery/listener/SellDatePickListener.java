/*
 * Confirms the date dialog by writing the picker's date into datePickerTv as year-month-day and
 * then closing the dialog.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.DatePicker;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellDatePickListener implements View.OnClickListener {

    public final Sell activity;
    public final DatePicker picker;

    public SellDatePickListener(Sell activity, DatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // DatePicker months start at 0, hence the +1; none of the parts are zero-padded.
        activity.datePickerTv.setText(
                picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());

        activity.datePickerDialog.dismiss();
    }
}
