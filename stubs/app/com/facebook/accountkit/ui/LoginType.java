// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit.ui;

/** The kind of sign-in: by phone. */
public enum LoginType {
    PHONE
}
