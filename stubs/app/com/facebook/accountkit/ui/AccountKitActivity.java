// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.accountkit.AccountKit;

/**
 * Signs in the phone number of the configuration (Intent extra ACCOUNT_KIT_ACTIVITY_CONFIGURATION)
 * and finishes with RESULT_OK.
 */
public class AccountKitActivity extends Activity {

    /** Names the Intent extra that carries the sign-in configuration. */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    /** What the sign-in answers with. */
    public enum ResponseType {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration =
                (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        AccountKit.signIn(this, configuration.getPhoneNumber());
        setResult(RESULT_OK);
        finish();
    }
}
