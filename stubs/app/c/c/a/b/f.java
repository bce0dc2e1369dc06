// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package c.c.a.b;

import c.c.a.u;

import com.facebook.accountkit.ui.AccountKitActivity;

import java.io.Serializable;
import java.util.LinkedHashSet;

/** The sign-in configuration; only the phone number matters to the stand-in. */
public class f implements Serializable {

    private final u phone;

    public f(L look, String p2, LinkedHashSet<Fa> channels, String p4, String p5, u phone, Ea loginType,
             boolean p8, AccountKitActivity.a_2 responseType, String p10, String p11, boolean p12,
             boolean p13, String p14) {
        this.phone = phone;
    }

    /** The phone number to sign in with. */
    public u getPhoneNumber() {
        return phone;
    }
}
