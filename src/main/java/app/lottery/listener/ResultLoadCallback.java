/*
 * Handles the reply to a network request for volumes on the Result screen. A failure shows a retry
 * toast and closes the loading dialog. A reply rebuilds the screen's volumes and items lists from
 * the JSON array and, when the array holds anything, opens an ItemListDialog listing the names.
 * Both lists gain an entry in the same step or not at all, so an index into items picks the
 * matching volume.
 */
package app.lottery.listener;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import app.text.core.common.font.util.FontConverter;

import app.data.VolumeItem;
import app.lottery.screens.ItemListDialog;

import com.hh.lotterymanagementsystem.Activity.Result;
import com.hh.lotterymanagementsystem.R;
import app.lottery.db.CustomToast;

public class ResultLoadCallback implements JSONArrayRequestListener {

    public final Result activity;

    public ResultLoadCallback(Result activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        new CustomToast(
                activity.getApplicationContext(),
                activity.getResources().getString(R.string.retry),
                R.drawable.ic_info_outline_red_24dp,
                "#f44336"
        );

        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(JSONArray response) {
        // Both lists are cleared before parsing, so each reply replaces the previous one rather
        // than appending to it; the loading dialog closes even when the array is empty.
        activity.volumes.clear();
        activity.items.clear();
        activity.loadingDialog.dismiss();

        // An empty array leaves both lists empty and opens no dialog.
        if (response.length() != 0) {
            for (int i = 0; i < response.length(); i++) {
                // A malformed element is logged and skipped, so the lists can end up shorter than
                // the array.
                try {
                    JSONObject obj = response.getJSONObject(i);
                    VolumeItem volume = new VolumeItem();
                    // volume
                    volume.code = obj.getString("volume_id");
                    // Names are kept as sent when the saved language is "eng"; otherwise they go
                    // through FontConverter.convert, the same way for both lists.
                    volume.name = activity.getSavedLanguage().equals("eng") ?
                            obj.getString("name")
                            : FontConverter.convert(obj.getString("name"));
                    activity.volumes.add(volume);

                    // items for dialog
                    activity.items.add(activity.getSavedLanguage().equals("eng") ?
                            obj.getString("name")
                            : FontConverter.convert(obj.getString("name")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The dialog receives the item names under the "item" key and is shown with an empty
            // tag.
            ItemListDialog bottomSheetDialog = new ItemListDialog();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("item", activity.items);
            bottomSheetDialog.setArguments(bundle);
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Show the dialog by adding it in a new transaction
            bottomSheetDialog.show(fragmentManager, "");
        }
    }
}
