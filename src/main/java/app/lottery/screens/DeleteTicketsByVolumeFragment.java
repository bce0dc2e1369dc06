/*
 * Lets the user pick a volume that has sales, see a count for it, and delete all of its sales.
 * loadVolumes fills the spinner from getVolumesWithSales, and selections on the spinner go to
 * DeleteVolumeSelectListener. loadCount starts a CountTask that runs the count in the background
 * behind a blocking loading dialog. Confirming a delete calls deleteTicketsOfVolume, which removes
 * the sales and reloads the spinner. The volumes list and the spinner positions stay in step
 * because loadVolumes rebuilds both together.
 */
package app.lottery.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;

import app.data.VolumeItem;
import app.lottery.db.LotteryDatabase;
import androidx.appcompat.app.AlertDialog;
import app.text.core.common.font.util.FontConverter;

public class DeleteTicketsByVolumeFragment extends androidx.fragment.app.Fragment {
    public Spinner volumeSpinner;
    public TextView countText;
    public Button deleteButton;
    public LotteryDatabase database;
    public List<VolumeItem> volumes;
    public AlertDialog loadingDialog;

    /**
     * Removes child rows first: every salenumber row whose sid belongs to a sale of this volume,
     * then the sale rows themselves. The code must parse as an int, otherwise parseInt throws
     * before anything is deleted. Example: code "3" selects the sids of sales with volume=3,
     * deletes the salenumber rows of each sid, then deletes the sales of volume 3.
     */
    public static void deleteTicketsOfVolume(DeleteTicketsByVolumeFragment fragment, String volume) {
        LotteryDatabase localDatabase = fragment.database;
        int v = Integer.parseInt(volume);

        SQLiteDatabase database1 = localDatabase.getWritableDatabase();
        Cursor cursor = database1.rawQuery("select sid from sale where volume=" + v,
                null);
        boolean hasItem = false;
        if (cursor != null) {
            hasItem = true;
        }
        // getCount guards moveToFirst, so a volume with no sales skips the loop and goes straight
        // to the sale delete.
        if (hasItem & cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                database1.delete("salenumber", "sid=?", new String[]{cursor.getInt(0)+""});
            } while(cursor.moveToNext());
        }
        cursor.close();
        database1.delete("sale", "volume=?", new String[]{v+""});
        database1.close();

        // Rebuilds the spinner from a fresh query and resets the shown count to 0.
        fragment.loadVolumes();
    }

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup vg, Bundle bundle) {
        View vi = lif.inflate(R.layout.fragment_delete_tickets_by_volume, vg, false);
        volumeSpinner = (Spinner) vi.findViewById(R.id.volspinner);
        countText = (TextView) vi.findViewById(R.id.textView54);
        deleteButton = (Button) vi.findViewById(R.id.button);
        database = new LotteryDatabase(getActivity());
        volumes = new ArrayList<>();
        // Non-cancelable loading dialog that CountTask shows for the duration of a count.
        View lv = LayoutInflater.from(getActivity()).inflate(R.layout.loadingalert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(lv);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        // Fills the spinner before the selection and delete listeners are attached.
        loadVolumes();

        volumeSpinner.setOnItemSelectedListener(new DeleteVolumeSelectListener(this));
        deleteButton.setOnClickListener(new DeleteButtonListener(this));

        return vi;
    }

    /**
     * Resets the count text to "0" and points volumes at a fresh query result, then builds one
     * label per volume in the same order, so spinner position i is volumes.get(i). The clear
     * empties the old list object before the field is replaced.
     */
    public final void loadVolumes() {
        countText.setText("0");
        volumes.clear();
        volumes = database.getVolumesWithSales();
        List<String> volumeStrings = new ArrayList<>();
        for (int i = 0; i < volumes.size(); i++) {
            // Names are shown as stored only for "eng"; other settings go through FontConverter.
            SharedPreferences sp = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
            String s = sp.getString("chooselanguage","");
            if (s.equals("eng")) {
                volumeStrings.add(volumes.get(i).name);
            } else {
                volumeStrings.add(FontConverter.convert(volumes.get(i).name));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, volumeStrings);
        volumeSpinner.setAdapter(adapter);
    }

    /**
     * Static entry point that starts a count for the volume code v.
     */
    public static void loadCount(DeleteTicketsByVolumeFragment fragment, String v) {
        fragment.startCountTask(v);
    }

    public final void startCountTask(String v) {
        CountTask countTask = new CountTask();
        countTask.execute(v);
    }

    /**
     * Keeps the query off the main thread: onPreExecute shows the loading dialog and resets the
     * text, doInBackground runs the count, and onPostExecute dismisses the dialog and shows the
     * result.
     */
    public class CountTask extends AsyncTask<String, String, String> {
        public void onPreExecute(){
            super.onPreExecute();
            loadingDialog.show();
            countText.setText("0");
        }

        @SuppressLint("WrongThread")
        @Override
        public String doInBackground(String... params) {
            String[] s = params;
            // The parameter must be an integer string; the second argument is passed exactly as
            // written.
            String result = database.countNumbers(Integer.parseInt(s[0]), "00-00-0000");
            return result;
        }

        public void onPostExecute(String result){
            super.onPostExecute(result);
            loadingDialog.dismiss();
            countText.setText(result);
        }
    }
}
