/*
 * Handles a status reply on Register. If the first element's status is "true", it moves on to
 * fetchUserInfo. A network error, any other status, or a reply missing that element or field shows
 * the retry toast instead. Unlike the login reply, no token is checked and the screen stays open
 * on failure.
 */
package app.lottery.listener;

import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.R;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lottery.db.CustomToast;

public class StatusCallback implements JSONArrayRequestListener {

    public final Register register;

    public StatusCallback(Register register){
        this.register = register;
    }


    @Override
    public void onError(ANError error) {
        new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("status");
            // Only the exact lowercase string "true" counts; values such as "True" or "1" take the
            // retry branch.
            if (status.equals("true")){
                register.fetchUserInfo();
            } else {
                new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }
    }


}
