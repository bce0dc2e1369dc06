/*
 * Starts the phone check on Login. A non-empty phone input is passed to Login.checkPhoneNumber; an
 * empty one gets an error on the field instead.
 */
package app.lottery.listener;

import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.R;

public class LoginPhoneClickListener implements View.OnClickListener {
    public final Login login;

    public LoginPhoneClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        if (!login.phoneInput.getText().toString().equals("")) {
            // Text is passed as typed, without trimming, so a field holding only spaces still goes
            // to the check.
            Login.checkPhoneNumber(login, login.phoneInput.getText().toString());
        } else {
            login.phoneInput.setError(login.getResources().getString(R.string.enterphone));
        }
    }
}
