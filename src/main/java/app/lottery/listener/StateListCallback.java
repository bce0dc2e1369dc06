/*
 * Fills Register's state spinner from a JSON array of states. Each element's "pid" becomes an
 * IdHolder id added to register.states, and its "pnamemyann" becomes a display name in
 * register.stateNames, converted with FontConverter when the saved language is "my". The names
 * list is rebuilt on every response, and an element that lacks a field is skipped with a logged
 * stack trace. On a failed request the Register screen closes.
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

public class StateListCallback implements JSONArrayRequestListener {
    public final Register register;

    public StateListCallback(Register register){
        this.register = register;
    }


    @Override
    public void onError(ANError error) {
        // The screen is finished first, and the retry toast uses the application context, which
        // outlives the finished screen.
        register.finish();
        new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }

    @Override
    public void onResponse(JSONArray response) {
        register.stateNames = new ArrayList<>();
        for (int i=0; i<response.length();i++){
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                IdHolder idHolder = new IdHolder();
                idHolder.id = Integer.parseInt(jsonObject.getString("pid"));

                // An empty saved language counts as English, so names show unconverted until a
                // language has been saved.
                if (register.getSavedLanguage().equals("eng") || register.getSavedLanguage().equals("")){
                    jsonObject.getString("pnamemyann");
                    register.stateNames.add(jsonObject.getString("pnamemyann"));
                } else {
                    if (register.getSavedLanguage().equals("my")){
                        FontConverter.convert(jsonObject.getString("pnamemyann"));
                        register.stateNames.add(FontConverter.convert(jsonObject.getString("pnamemyann")));
                    }
                }

                // The id is added only after its name, so an element missing "pnamemyann" throws
                // before any id is stored.
                register.states.add(idHolder);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The adapter is given the stateNames list itself, so spinner positions follow the order
        // of the response.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(register.getApplicationContext(), android.R.layout.simple_list_item_1, register.stateNames);
        register.stateSpinner.setAdapter(stateAdapter);
    }
}
