/*
 * Receives the result of a phone verification on Register and continues with offline registration
 * only when the verified number matches the one the user entered; a verification error closes the
 * screen.
 */
package app.lottery.listener;

import android.widget.Toast;

import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;

public class PhoneVerifyCallback implements AccountKitCallback<Account> {

    public final Register register;

    public PhoneVerifyCallback(Register register){
        this.register = register;
    }


    @Override
    public void onError(AccountKitError e) {
            Toast.makeText(register.getApplicationContext(),register.getResources().getString(R.string.retry),Toast.LENGTH_SHORT).show();
            register.finish();
    }

    @Override
    public void onSuccess(Account account) {
        // Concatenating with "" turns the phone number object into its string form, so the check
        // below compares that text exactly with fullPhone, formatting included.
        register.userPhone = account.getPhoneNumber() + "";

        if (register.userPhone.equals(register.fullPhone)){
            register.registerOfflineUser();
        }
        else  new CustomToast(register.getApplicationContext(), "Must equal phone number", R.drawable.ic_info_outline_red_24dp, "#f44336");
    }


}
