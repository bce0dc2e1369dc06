// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit.ui;

/** The plain look of the sign-in screen. */
public class ThemeUIManager implements UIManager {

    public ThemeUIManager(int themeId) {
    }
}
