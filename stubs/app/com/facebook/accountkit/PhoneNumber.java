// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit;

import java.io.Serializable;

/** A phone number: its text is the country code followed by the number. */
public class PhoneNumber implements Serializable {

    final String countryCode;
    final String number;

    public PhoneNumber(String countryCode, String number, String countryCodeIso) {
        this.countryCode = countryCode;
        this.number = number;
    }

    @Override
    public String toString() {
        return countryCode + number;
    }
}
