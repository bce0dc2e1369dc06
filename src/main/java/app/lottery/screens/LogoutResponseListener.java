/*
 * Handles the server's reply to the logout request sent by ProfileFragment.logout. It reads
 * status, suid and token from the first array element, recomputes the expected token as a
 * 64-character hex SHA-256, and acts only when the two tokens match. A "true" status logs out of
 * AccountKit and finishes the host activity; any other status shows a retry toast.
 */
package app.lottery.screens;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.accountkit.AccountKit;
import app.lottery.db.CustomToast;

public class LogoutResponseListener implements JSONArrayRequestListener {
    public final ProfileFragment fragment;

    public LogoutResponseListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {

        try {

            // An empty array or a missing field raises JSONException, which the outer handler
            // swallows, so nothing visible happens.
            JSONObject jsonObj = response.getJSONObject(0);

            String status=jsonObj.getString("status");
            String suid=jsonObj.getString("suid");
            String token_response=jsonObj.getString("token");
            // The server signs its answer with SHA-256 of status, suid and the shared salt
            String token_checkBack=status + suid + MainActivity.tokenKey;
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA-256");
                // getBytes uses the platform default charset, so the digest matches the sender's
                // only if both sides encode the characters the same way.
                byte[] messageDigest = md.digest(token_checkBack.getBytes());
                BigInteger number = new BigInteger(1, messageDigest);
                // toString(16) drops leading zero digits, so a digest whose first byte is 0x0a
                // gives a string starting "a". The loop adds '0' only while the string is under 64
                // characters.
                token_checkBack = number.toString(16);
                while (token_checkBack.length() < 64) {
                    token_checkBack = "0" + token_checkBack;
                }

            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
            // A token that does not match leaves the screen unchanged and shows no message.
            if (token_response.equals(token_checkBack)) {

                if (status.equals("true"))
                {
                    AccountKit.logOut();
                    fragment.getActivity().finish();
                }
                else
                {
                    // The toast text is the retry string followed by the whole response array as
                    // JSON text.
                    new CustomToast(fragment.getActivity(),fragment.getResources().getString(R.string.retry)+response, R.drawable.ic_check_circle_black_24dp,"#8bc34a");
                }
            }


        } catch (JSONException jsonException) {

        }

    }

    @Override
    public void onError(ANError error) {
        new CustomToast(fragment.getActivity(),fragment.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp,"#f44336");
    }
}
