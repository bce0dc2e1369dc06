// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package c.c.a;

/** The signed-in account. */
public class d_2 {

    /** Its phone number. */
    public final u c_4;

    d_2(u phone) {
        this.c_4 = phone;
    }
}
