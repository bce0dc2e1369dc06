/*
 * Opens the date filter dialog for SaleFragment: inflates the picker layout, builds an
 * AlertDialog, stores it in the screen's confirmDialog, and wires the OK and all-dates buttons to
 * DateSelectListener and AllDatesListener, which both read confirmDialog back to dismiss it.
 */
package app.lottery.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hh.lotterymanagementsystem.R;

public class DatePickerOpenListener implements View.OnClickListener {

    public final SaleFragment screen;

    public DatePickerOpenListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.datepickerlayout, null);
        DatePicker datePicker = view.findViewById(R.id.picker);
        TextView okBtn = view.findViewById(R.id.okbtn);
        TextView allDateBtn = view.findViewById(R.id.alldatebtn);
        allDateBtn.setVisibility(View.VISIBLE);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(v.getContext());
        builder.setView(view);

        // confirmDialog must be set before either button can be clicked, since both listeners
        // dismiss it through the screen.
        screen.confirmDialog = builder.create();
        screen.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        okBtn.setOnClickListener(new DateSelectListener(this, datePicker));
        allDateBtn.setOnClickListener(new AllDatesListener(this));
        screen.confirmDialog.show();
    }
}
