/*
 * Replaces the local volume table with the list the server returns. Each array element becomes a
 * VolumeItem holding its name and volume_id. The table is then cleared and refilled in one
 * transaction through the activity's database helper. An empty reply or a network error leaves the
 * table untouched.
 */
package app.lottery.listener;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

import app.data.VolumeItem;

import java.util.ArrayList;
import java.util.List;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolumeSyncCallback implements JSONArrayRequestListener {

    public final NavigationActivity activity;

    public VolumeSyncCallback(NavigationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {

        if (response.length() == 0){

        }
        else {
            List<VolumeItem> volumeItems = new ArrayList<>();

            for (int k=0; k<response.length(); k++){
                try {
                    JSONObject jsonObject = response.getJSONObject(k);
                    VolumeItem item = new VolumeItem();
                    item.name = jsonObject.getString("name");
                    item.code = jsonObject.getString("volume_id");
                    volumeItems.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            SQLiteOpenHelper DBhelper = activity.helper;
            SQLiteDatabase db = DBhelper.getWritableDatabase();
            // A null where clause and null arguments delete every row in the table.
            db.delete("volume", null, null);
            db.close();


            SQLiteDatabase database = DBhelper.getWritableDatabase();

            // Values go in by column position: the first column gets the volume code and the
            // second the name, matching the bind order below.
            String sql = "INSERT INTO volume VALUES (?,?);";

            SQLiteStatement statement = database.compileStatement(sql);
            database.beginTransaction();

            for (int i = 0; i < volumeItems.size(); i++)
            {
                VolumeItem volume = volumeItems.get(i);

                // One compiled statement is reused for every row, and clearing its bindings first
                // keeps values from the previous row from carrying over.
                statement.clearBindings();
                statement.bindString(1, volume.code);
                statement.bindString(2, volume.name);
                statement.execute();
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }


    @Override
    public void onError(ANError error) {
    }


}
