/*
 * Updates the stored count of one fixed volume id from the dialog's count field, then reloads the
 * list and closes the dialog. An empty field only shows an error on the field.
 */
package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

public class VolumeSellListener implements View.OnClickListener {
    public final int volumeId;
    public final AddTicketToSoldFragment fragment;

    public VolumeSellListener(AddTicketToSoldFragment fragment, int volumeId) {
        this.volumeId = volumeId;
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (!fragment.countField.getText().toString().equals("")) {
            // parseInt throws for text that is not a whole number within int range.
            fragment.database.updateTicketCount(volumeId, Integer.parseInt(fragment.countField.getText().toString()));
            AddTicketToSoldFragment.refreshTickets(fragment);
            fragment.dialog.dismiss();
        } else {
            fragment.countField.setError(fragment.getResources().getString(R.string.tickettosell));
        }
    }
}
