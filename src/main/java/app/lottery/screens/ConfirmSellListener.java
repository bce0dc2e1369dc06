/*
 * Saves the count typed in the sell dialog for the selected volume, replacing any earlier row for
 * that id, then clears the field, closes the dialog and reloads the fragment's list. When the
 * input is incomplete it points the user to the missing part instead.
 */
package app.lottery.screens;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.hh.lotterymanagementsystem.R;

import app.lottery.db.LotteryDatabase;

public class ConfirmSellListener implements View.OnClickListener {
    public final OpenSellDialogListener owner;

    public ConfirmSellListener(OpenSellDialogListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Needs both a non-prompt volume and non-empty text; parseInt below throws for text that
        // is not a whole number within int range.
        if (owner.fragment.volumeSpinner.getSelectedItemPosition() != 0 & !owner.fragment.countField.getText().toString().equals("")) {
            LotteryDatabase db = owner.fragment.database;
            // The spinner position itself is stored as the volume id; with the prompt at 0,
            // choosing the first listed volume stores 1.
            int vol = owner.fragment.volumeSpinner.getSelectedItemPosition();
            int count = Integer.parseInt(owner.fragment.countField.getText().toString());

            SQLiteDatabase database = db.getWritableDatabase();
            // Deleting before inserting means saving again for the same id replaces the row
            // instead of adding a second one.
            database.delete("tosaleticket", "tsvolumeid=?",
                    new String[] { vol+"" });
            ContentValues cv = new ContentValues();
            cv.put("tsvolumeid", vol);
            cv.put("tscount", count);

            database.insert("tosaleticket", null, cv);

            owner.fragment.countField.setText("");
            owner.fragment.dialog.dismiss();

            AddTicketToSoldFragment.refreshTickets(owner.fragment);
        } else {
            // With no volume chosen the spinner is opened for the user; otherwise the count is
            // empty, so an error is shown on the field.
            if (owner.fragment.volumeSpinner.getSelectedItemPosition() == 0) {
                owner.fragment.volumeSpinner.performClick();
            } else {
                owner.fragment.countField.setError(owner.fragment.getResources().getString(R.string.tickettosell));
            }
        }
    } //onClick
}
