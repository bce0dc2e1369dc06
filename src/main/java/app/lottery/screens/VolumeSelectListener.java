/*
 * Reacts to a pick in SalesFragment's volume spinner: resets the count labels and items, starts
 * LoadTicketsTask for the spinner position, and reads tscount for that position from tosaleticket
 * into ticketCount.
 */
package app.lottery.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import com.hh.lotterymanagementsystem.R;

public class VolumeSelectListener implements AdapterView.OnItemSelectedListener {
    public final SalesFragment owner;

    public VolumeSelectListener(SalesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.totalCountText.setText("0" + owner.getResources().getString(R.string.ticket));
        owner.remainingText.setText("0" + owner.getResources().getString(R.string.ticket));
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        // ticketCount is set below while the task runs; onPostExecute, which reads it, runs on the
        // UI thread after this method returns.
        owner.new LoadTicketsTask().execute(new String[]{owner.spinner.getSelectedItemPosition() + ""});
        // The spinner position is used as the volume id, so the prompt row 0 queries tsvolumeid 0.
        String sql = "select tscount from tosaleticket where tsvolumeid=" + owner.spinner.getSelectedItemPosition();
        SQLiteDatabase db = owner.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int count = 0;
        if (cursor != null) {
            try {
                // With no row, getInt throws and the exception is swallowed, leaving count at 0.
                cursor.moveToNext();
                count = cursor.getInt(0);
            } catch (Exception e) {
            }
            cursor.close();
        }
        owner.ticketCount = count;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
