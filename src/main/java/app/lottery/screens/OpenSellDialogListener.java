/*
 * Resets the shared sell dialog to store mode (store label, prompt selected, spinner enabled,
 * empty count), then attaches a fresh ConfirmSellListener before showing it. This replaces
 * whatever click handler the button had before.
 */
package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

public class OpenSellDialogListener implements View.OnClickListener {
    public final AddTicketToSoldFragment fragment;

    public OpenSellDialogListener(AddTicketToSoldFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.sellButton.setText(fragment.getResources().getString(R.string.store));
        fragment.volumeSpinner.setSelection(0);
        fragment.volumeSpinner.setEnabled(true);
        fragment.countField.setText("");

        fragment.sellButton.setOnClickListener(new ConfirmSellListener(this));

        fragment.dialog.show();
    }
}
