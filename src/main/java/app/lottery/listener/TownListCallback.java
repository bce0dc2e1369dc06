/*
 * Fills Register's town spinner from a JSON array of towns. Each element's "cid" becomes an
 * IdHolder id in register.towns, and its "cname" becomes a display name in register.townNames,
 * converted with FontConverter when the saved language is "my". An element that lacks a field is
 * skipped with a logged stack trace, and a failed request only shows a retry toast.
 */
package app.lottery.listener;

import android.widget.ArrayAdapter;

import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.R;

import app.data.IdHolder;
import app.lottery.db.CustomToast;
import app.text.core.common.font.util.FontConverter;

import java.util.ArrayList;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TownListCallback implements JSONArrayRequestListener {

    public final Register register;

    public TownListCallback(Register register){
        this.register = register;
    }


    /**
     * Unlike a failed state request, this one leaves Register open.
     */
    @Override
    public void onError(ANError error) {
        new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }

    @Override
    public void onResponse(JSONArray response) {
        // Both lists are replaced rather than appended to, so each new response drops the towns of
        // the previous one.
        register.townNames = new ArrayList<>();
        register.towns = new ArrayList<>();
        for (int i=0; i<response.length();i++){
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                IdHolder idHolder = new IdHolder();
                idHolder.id = Integer.parseInt(jsonObject.getString("cid"));


                // An empty saved language counts as English, so names show unconverted until a
                // language has been saved.
                if (register.getSavedLanguage().equals("eng") || register.getSavedLanguage().equals("")){
                    jsonObject.getString("cname");
                    register.townNames.add(jsonObject.getString("cname"));
                } else {
                    if (register.getSavedLanguage().equals("my")){
                        FontConverter.convert(jsonObject.getString("cname"));
                        register.townNames.add(FontConverter.convert(jsonObject.getString("cname")));
                    }
                }

                // The id is added only after its name, so an element missing "cname" throws before
                // any id is stored.
                register.towns.add(idHolder);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The adapter is given the townNames list itself, so spinner positions follow the order of
        // the response.
        ArrayAdapter<String> townAdapter = new ArrayAdapter<String>(register.getApplicationContext(), android.R.layout.simple_list_item_1, register.townNames);
        register.townSpinner.setAdapter(townAdapter);
    }
}
