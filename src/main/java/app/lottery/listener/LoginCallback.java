/*
 * Handles the server's reply to a login request made from the Register screen. The reply is an
 * array whose first object holds a status, a nested user JSON string and a token. The token must
 * equal the SHA-256 hex of the status joined with the app-wide key before the status is acted on.
 * A verified "true" status unpacks the user record into a Bundle, hands it to NavigationActivity
 * and closes Register. Every other outcome, including a network error or malformed JSON, shows the
 * same retry toast, and the loading dialog is dismissed on both the error and response paths.
 */
package app.lottery.listener;

import android.content.Intent;
import android.os.Bundle;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback implements JSONArrayRequestListener {
    public final Register register;


    public LoginCallback(Register register){
        this.register = register;
    }

    @Override
    public void onError(ANError error) {
        new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        register.loadingDialog.dismiss();
        // On a network failure the Register screen is closed as well, while the rejected-login
        // paths below leave it open.
        register.finish();
    }

    @Override
    public void onResponse(JSONArray response) {
        register.loadingDialog.dismiss();
        String status, jsonString, token;
        String checkToken;
        try {
            // Only the first element is read; an empty array throws JSONException and ends in the
            // retry toast.
            JSONObject jsonObject = response.getJSONObject(0);
            status = jsonObject.getString("status");
            jsonString = jsonObject.getString("json");
            token = jsonObject.getString("token");

            // The token is expected to be the SHA-256 hex digest of the status plus the salt
            checkToken = status + MainActivity.tokenKey;

            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                byte[] messageDigest = md.digest(checkToken.getBytes());
                // Signum 1 makes the digest a non-negative number, so toString(16) gives lowercase
                // hex with no minus sign but drops leading zeros; for example, a digest whose
                // first byte is 0x0A gives 63 digits, which the loop below pads back to 64.
                BigInteger number = new BigInteger(1, messageDigest);
                checkToken = number.toString(16);

                // Left-pad the hex string with zeros to the 64 hex digits of SHA-256.
                while (checkToken.length() < 64) {
                    checkToken = "0" + checkToken;
                }
            } catch (NoSuchAlgorithmException e) {
                // SHA-256 is an algorithm every Java platform must provide, so this branch is not
                // expected to run; it is rethrown unchecked rather than handled.
                throw new RuntimeException(e);

            }


            // The comparison is case-sensitive, so the server's token only matches if it is also
            // lowercase hex.
            if (token.equals(checkToken)){
                if (status.equals("true")){
                    // The "json" field holds a bare object string; wrapping it in brackets parses
                    // it as a one-element array whose first item is the user.
                    JSONArray jsonArray = new JSONArray("[" + jsonString + "]");
                    JSONObject userObject = jsonArray.getJSONObject(0);
                    String shopname = userObject.getString("name");
                    String shopphone = userObject.getString("phone");
                    // Numeric ids are read with getInt and turned into strings, so every Bundle
                    // entry is a String.
                    String suid = "" + userObject.getInt("suid");
                    String state = "" + userObject.getInt("state");
                    String township = "" + userObject.getInt("township");
                    String createdate = userObject.getString("created");
                    String leavedate = userObject.getString("leave");

                    String townshipname = userObject.getString("townshipname");
                    String statename = userObject.getString("statename");
                    String type = userObject.getString("type");

                    Bundle bundle = new Bundle();
                    bundle.putString("shopname", shopname);
                    bundle.putString("shopphone", shopphone);
                    bundle.putString("suid", suid);
                    bundle.putString("state", state);
                    bundle.putString("township", township);
                    bundle.putString("createdate", createdate);
                    bundle.putString("leavedate", leavedate);
                    // The Bundle key differs from the JSON field name here, so code reading these
                    // extras must use "townname".
                    bundle.putString("townname", townshipname);
                    bundle.putString("statename", statename);
                    bundle.putString("type", type);

                    Intent i = new Intent(register, NavigationActivity.class);
                    i.putExtras(bundle);
                    register.startActivity(i);
                    register.finish();

                } else if (status.equals("false")){
                    new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");

                } else {
                    new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
                }

            } else {
                new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }
    }


}
