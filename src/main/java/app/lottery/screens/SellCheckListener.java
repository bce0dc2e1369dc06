/*
 * Handles the server's reply to a sell-permission check for the sale screen. The loading dialog is
 * closed on both success and error. The first reply object then decides whether the Sell activity
 * opens or the expiry dialog is shown.
 */
package app.lottery.screens;

import android.content.Intent;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.session.context.ContextHolder;
import app.lottery.db.CustomToast;

public class SellCheckListener implements JSONArrayRequestListener {
    public final SaleFragment fragment;

    public SellCheckListener(SaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError error) {
            fragment.loadingDialog.dismiss();
            new CustomToast(ContextHolder.getContext(), fragment.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp,"#f44336");
    }

    @Override
    public void onResponse(JSONArray response) {
        fragment.loadingDialog.dismiss();
        // An empty array only closes the loading dialog.
        if (response.length() != 0) {
            JSONObject jsonObj = null;
            Integer convertion=0;
            try {
                jsonObj = response.getJSONObject(0);
                Boolean available= jsonObj.getString("cansell").equals("true");
                // A remain value that is not a whole number throws NumberFormatException, which
                // the JSONException handler does not catch.
                convertion=Integer.parseInt( jsonObj.getString("remain"));

                // Opening Sell needs cansell "true" and remain above zero. For example, remain "3"
                // opens it, while remain "0" or cansell "false" shows expireDialog.
                if(available&(convertion>0)){
                    Intent intent=new Intent(fragment.getContext(), Sell.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.expireDialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
