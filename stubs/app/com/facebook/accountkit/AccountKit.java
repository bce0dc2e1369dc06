// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package com.facebook.accountkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import support.session.context.ContextHolder;

/**
 * The sign-in state: the phone of the signed-in account, kept in the shared preferences
 * "accountkit" so that a signed-in user stays signed in.
 */
public final class AccountKit {

    private static final String PREFS = "accountkit";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String NUMBER = "number";

    private AccountKit() {
    }

    /** The signed-in account (standing for its access token), or null when nobody is signed in. */
    public static Account getCurrentAccessToken() {
        SharedPreferences prefs = prefs(ContextHolder.getContext());
        String number = prefs.getString(NUMBER, null);
        if (number == null) {
            return null;
        }
        return new Account(new PhoneNumber(prefs.getString(COUNTRY_CODE, ""), number, null));
    }

    /** Answers the signed-in account, or an error when nobody is signed in, on the main thread. */
    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        final Account account = getCurrentAccessToken();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account != null) {
                callback.onSuccess(account);
            } else {
                callback.onError(new AccountKitError("No account is signed in"));
            }
        });
    }

    /** Signs out. */
    public static void logOut() {
        prefs(ContextHolder.getContext()).edit().clear().apply();
    }

    /** Records the phone as the signed-in account (called by AccountKitActivity). */
    public static void signIn(Context context, PhoneNumber phone) {
        prefs(context).edit()
                .putString(COUNTRY_CODE, phone.countryCode)
                .putString(NUMBER, phone.number)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
