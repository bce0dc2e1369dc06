/*
 * Fills the profile screen's expiry date and remaining-value fields from the first object of the
 * server's expiry-check reply, and shows a retry toast if the request fails.
 */
package app.lottery.screens;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.hh.lotterymanagementsystem.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.session.context.ContextHolder;
import app.lottery.db.CustomToast;

public class ExpiryDateListener implements JSONArrayRequestListener {
    public final ProfileFragment fragment;

    public ExpiryDateListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError error) {
        new CustomToast(ContextHolder.getContext(), fragment.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp,"#f44336");
    }

    @Override
    public void onResponse(JSONArray response) {

        // An empty array leaves both fields unchanged.
        if (response.length() != 0) {
            JSONObject jsonObj = null;
            Integer convertion=0;
            try {
                jsonObj = response.getJSONObject(0);
                Boolean status= jsonObj.getString("cansell").equals("true");
                // A remain value that is not a whole number throws NumberFormatException, which
                // the JSONException handler below does not catch.
                convertion=Integer.parseInt( jsonObj.getString("remain"));

                // Both conditions must hold for the server's remain value to be shown. With
                // cansell "true" and remain "5", the field shows "5" plus the newdate text; with
                // cansell "false" or remain "0", it shows "0" instead. The expdate value is shown
                // in both cases.
                if(status&(convertion>0)){
                    try {
                        fragment.expiryView.setText(""+jsonObj.get("expdate"));
                        fragment.remainView.setText(""+jsonObj.getString("remain")+(fragment.getResources().getString(R.string.newdate)));
                    } catch (Exception e) {
                    }
                }else {
                    fragment.expiryView.setText(""+jsonObj.get("expdate"));
                    fragment.remainView.setText("0"+fragment.getResources().getString(R.string.newdate));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
