/*
 * Refills toCharSpinner whenever the start letter changes, offering only the charList entries
 * after the chosen one. At most maxDigits entries are offered, and near the end of charList the
 * list stops at its last entry.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.hh.lotterymanagementsystem.Activity.Sell;

import java.util.ArrayList;
import java.util.List;

public class SellSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Sell activity;

    public SellSpinnerListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        List list = new ArrayList();

        ArrayAdapter<String> dataAdapter;
        // i is taken as an index into charList; e.g. with 26 entries, maxDigits 5 and i 3, entries
        // 4 to 8 are offered, and with i 22 entries 23 to 25 are offered, so position p in the new
        // spinner stands for charList[i + 1 + p].
        if (i < activity.charList.length - activity.maxDigits) {
            for (int a = i + 1; a < activity.maxDigits + i + 1; a++) {
                list.add(activity.charList[a]);
            }
            dataAdapter = new ArrayAdapter<>(
                    activity.getBaseContext(),
                    android.R.layout.simple_list_item_1, list
            );
        } else {
            for (int a = i + 1; a < activity.charList.length; a++) {
                list.add(activity.charList[a]);
            }
            dataAdapter = new ArrayAdapter<>(
                    activity.getBaseContext(),
                    android.R.layout.simple_list_item_1, list
            );
        }
        activity.toCharSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
