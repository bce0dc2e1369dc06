/*
 * Shows SaleFragment's PDF export dialog or backup dialog, chosen by the radio button checked in
 * the group; with neither checked, nothing opens.
 */
package app.lottery.screens;

import android.view.View;
import android.widget.RadioGroup;

import com.hh.lotterymanagementsystem.R;

public class ReportChoiceListener implements View.OnClickListener {

    public final SaleFragment screen;
    public final RadioGroup radioGroup;

    public ReportChoiceListener(SaleFragment screen, RadioGroup radioGroup) {
        this.screen = screen;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(View v) {
        if (radioGroup.getCheckedRadioButtonId() == R.id.pdfradio) {
            screen.exportPdfDialog.show();
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.backupradio) {
            screen.exportBackupDialog.show();
        }
    }
}
