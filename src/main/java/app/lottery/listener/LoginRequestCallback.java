/*
 * Receives the Account Kit account for the main login path and fetches user info for its phone
 * number. On error, it closes Login's loading dialog and asks for the phone again.
 */
package app.lottery.listener;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.R;

public class LoginRequestCallback implements AccountKitCallback<Account> {
    public final Login login;

    public LoginRequestCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(Account account) {
        PhoneNumber phone = account.getPhoneNumber();
        // An account without a phone number is ignored and nothing is fetched.
        if (phone != null) {
            login.fetchUserInfo(phone.toString());
        }
    }

    @Override
    public void onError(AccountKitError error) {

        // The dialog is closed before the message so the user can re-enter the number.
        login.loadingDialog.dismiss();
        new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.enterphone), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }
}
