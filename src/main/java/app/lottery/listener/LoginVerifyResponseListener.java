/*
 * Handles the server reply to the user-info request from Login. The first object of the reply
 * carries status, json and token. The token is checked as the zero-padded SHA-256 hex of status
 * plus MainActivity.tokenKey, the same rule LoginPhoneResponseListener applies. On "true", the
 * json text is parsed as a user record, and its shop name, phone, id, creation date, township name
 * and state name go to NavigationActivity, which replaces Login. Every other outcome, including a
 * token mismatch, a JSON error or a network error, shows the retry message.
 */
package app.lottery.listener;

import android.content.Intent;
import android.os.Bundle;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyResponseListener implements JSONArrayRequestListener {
    public final Login login;

    public LoginVerifyResponseListener(Login login) {

        this.login = login;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Dismissed before parsing so the dialog closes on every response path, including a thrown
        // JSONException.
        login.loadingDialog.dismiss();
        try {
            JSONObject jobj = response.getJSONObject(0);
            String status = jobj.getString("status");
            // The user record is read as text here and parsed again below once the token has
            // matched.
            String data = jobj.getString("json");
            String token = jobj.getString("token");
            String key = status + MainActivity.tokenKey;

            // The reply is trusted only if its token is the SHA-256 hex of the status and the app key
            String hash = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hashBytes = digest.digest(key.getBytes());
                // Signum 1 keeps the value positive; leading zero digits are lost and restored by
                // the padding loop, so the result always has 64 characters.
                hash = new BigInteger(1, hashBytes).toString(16);
                while (hash.length() < 64) {
                    hash = "0" + hash;
                }
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }

            if (token.equals(hash)) {
                if (status.equals("true")) {
                    // Wrapping in brackets turns the single object text into a one-element array;
                    // for example {"name":"A"} becomes [{"name":"A"}], so index 0 is the user.
                    final String jArray = "[" + data + "]";
                    JSONArray jsonArray = new JSONArray(jArray);
                    JSONObject userObj = jsonArray.getJSONObject(0);
                    String name = userObj.getString("name");
                    String phone = userObj.getString("phone");
                    // Numeric fields are read with getInt and turned into strings. A value that is
                    // not a number throws JSONException and ends in the retry message.
                    String suid = userObj.getInt("suid") + "";
                    String state = userObj.getInt("state") + "";
                    String township = userObj.getInt("township") + "";
                    String created = userObj.getString("created");
                    // Every key read here must exist; getString throws on a missing key, so the
                    // whole login ends with the retry message.
                    String leave = userObj.getString("leave");
                    String townshipname = userObj.getString("townshipname");
                    String statename = userObj.getString("statename");
                    String shoptype = userObj.getString("type");

                    // Bundle keys differ from the JSON keys: for example, name goes under shopname
                    // and townshipname under townname.
                    Bundle bn = new Bundle();
                    bn.putString("shopname", name);
                    bn.putString("shopphone", phone);
                    bn.putString("suid", suid);
                    bn.putString("createdate", created);
                    bn.putString("townname", townshipname);
                    bn.putString("statename", statename);

                    Intent i = new Intent(login, NavigationActivity.class);
                    i.putExtras(bn);
                    login.startActivity(i);
                    // Finishing Login keeps back navigation from returning to the login screen.
                    login.finish();
                } else if (status.equals("false")) {
                    new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
                } else {
                    new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
                }
            } else {
                new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }

    }

    @Override
    public void onError(ANError error) {
        new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        login.loadingDialog.dismiss();
    }
}
