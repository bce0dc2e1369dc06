// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.os.Bundle;

import c.c.a.b.d_2;
import c.c.a.b.f;
import c.c.a.e_2;

/**
 * Signs in the phone number of the configuration (Intent extra d_2.p) and finishes with RESULT_OK.
 */
public class AccountKitActivity extends Activity {

    /** What the sign-in answers with. */
    public enum a_2 {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f configuration = (f) getIntent().getSerializableExtra(d_2.p);
        e_2.signIn(this, configuration.getPhoneNumber());
        setResult(RESULT_OK);
        finish();
    }
}
