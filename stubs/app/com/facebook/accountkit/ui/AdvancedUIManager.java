// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit.ui;

/** A look that must be wrapped in an AdvancedUIManagerWrapper. */
public interface AdvancedUIManager {
}
