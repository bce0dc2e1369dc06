/*
 * Receives the Account Kit account for one login path. When the verified phone number matches
 * Login.phone, the user info is fetched. Otherwise the Account Kit session is logged out and the
 * user is told the numbers must match.
 */
package app.lottery.listener;

import android.widget.Toast;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.R;

public class LoginAltRequestCallback implements AccountKitCallback<Account> {
    public final Login login;

    public LoginAltRequestCallback(Login login) {

        this.login = login;
    }

    @Override
    public void onSuccess(Account account) {
        // The verified number must be the one the user entered
        if (account.getPhoneNumber().toString().equals(login.phone)) {
            // Same text as the string compared above, built by concatenation; it is passed on to
            // fetchUserInfo.
            String phone = "" + account.getPhoneNumber();
            login.fetchUserInfo(phone);
        } else {
            // Logging out drops the session of the mismatched number, so the next attempt does not
            // reuse it.
            AccountKit.logOut();
            new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.musteqalphone), R.drawable.ic_info_outline_red_24dp, "#f44336");

        }
    }

    @Override
    public void onError(AccountKitError error) {
        // Errors show a plain short Toast asking to retry, unlike the CustomToast used elsewhere.
        Toast.makeText(login.getApplicationContext(), login.getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
    }
}
