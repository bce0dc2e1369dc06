/*
 * Handles the server's answer to whether the shop may sell. It opens the Sell screen when selling
 * is allowed and otherwise shows the expiry dialog from NavigationActivity. The loading dialog is
 * closed first on both the success and error paths.
 */
package app.lottery.listener;

import android.content.Intent;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellCheckCallback implements JSONArrayRequestListener {

    public final NavigationActivity activity;

    public SellCheckCallback(NavigationActivity activity){
        this.activity = activity;
    }


    @Override
    public void onError(ANError error) {
        activity.loadingDialog.dismiss();
        new CustomToast(activity.getApplicationContext(), activity.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }

    @Override
    public void onResponse(JSONArray response) {
        activity.loadingDialog.dismiss();

        // An empty array only closes the loading dialog; no screen or message follows.
        if (response.length() == 0){

        }
        else {

            try {
                JSONObject jsonObject = response.getJSONObject(0);

                // The "cansell" text must be exactly "true" and the "remain" count, parsed from a
                // string, must be at least 1; for example, remain "0" shows the expiry dialog even
                // when cansell is "true".
                if (jsonObject.getString("cansell").equals("true") & Integer.parseInt(jsonObject.getString("remain")) > 0){

                    Intent intent = new Intent(activity, Sell.class);
                    activity.startActivity(intent);

                } else {
                    activity.expireDialog.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
