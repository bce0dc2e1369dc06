// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit.ui;

import com.facebook.accountkit.PhoneNumber;

import java.io.Serializable;
import java.util.LinkedHashSet;

/** The sign-in configuration; only the phone number matters to the stand-in. */
public class AccountKitConfiguration implements Serializable {

    private final PhoneNumber phone;

    public AccountKitConfiguration(UIManager uiManager, String p2, LinkedHashSet<NotificationChannel> channels,
             String p4, String p5, PhoneNumber phone, LoginType loginType, boolean p8,
             AccountKitActivity.ResponseType responseType, String p10, String p11, boolean p12,
             boolean p13, String p14) {
        this.phone = phone;
    }

    /** The phone number to sign in with. */
    public PhoneNumber getPhoneNumber() {
        return phone;
    }
}
