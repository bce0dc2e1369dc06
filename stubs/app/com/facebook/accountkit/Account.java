// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit;

/** The signed-in account. */
public class Account {

    private final PhoneNumber phoneNumber;

    Account(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** Its phone number. */
    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
