/*
 * Handles the server reply to the phone check started from Login. The reply's first object carries
 * a status and a token. The token must equal the zero-padded SHA-256 hex of the status followed by
 * MainActivity.tokenKey before the status is acted on. "true" starts Account Kit login and records
 * the number with the +959 prefix; "false" opens Register with the phone; "logined" reports an
 * existing login. Any other status, a token mismatch, a JSON error or a network error shows the
 * retry message.
 */
package app.lottery.listener;

import android.content.Intent;
import android.os.Bundle;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginPhoneResponseListener implements JSONArrayRequestListener {
    public final Login login;

    public final String phone;

    public LoginPhoneResponseListener(Login login, String phone) {

        this.login = login;
        this.phone = phone;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Dismissed first, so the loading dialog closes whatever the outcome of the parsing below.
        login.loadingDialog.dismiss();

        try {
            String status = response.getJSONObject(0).getString("status");
            String token = response.getJSONObject(0).getString("token");
            String key = status + MainActivity.tokenKey;

            // The reply is trusted only if its token is the SHA-256 hex of the status and the app key
            String hash = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hashBytes = digest.digest(key.getBytes());
                // Signum 1 keeps the value positive. toString(16) drops leading zero digits, so a
                // digest whose first byte is 0x0a yields only 63 characters.
                hash = new BigInteger(1, hashBytes).toString(16);

                // Left-pads to 64 hex digits (32 bytes times 2) so the string can equal a fully
                // padded token; a 63-digit result gets one leading 0.
                while (hash.length() < 64) {
                    hash = "0" + hash;
                }
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must provide SHA-256, so this path is not expected to run.
                throw new RuntimeException(e);
            }

            if (token.equals(hash)) {
                if (status.equals("true")) {

                    login.startAccountKitLogin(phone);
                    // LoginAltRequestCallback compares this value with the phone string of the
                    // verified account.
                    login.phone = "+959" + phone;
                } else if (status.equals("false")) {

                    Bundle bn = new Bundle();
                    bn.putString("phone", phone);
                    Intent i = new Intent(login, Register.class);
                    i.putExtras(bn);
                    login.startActivity(i);
                    // Login is finished so that backing out of Register does not return to it.
                    login.finish();
                } else if (status.equals("logined")) {
                    new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.alreadylogin), R.drawable.ic_info_outline_red_24dp, "#f44336");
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
        login.loadingDialog.dismiss();
        new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }
}
