// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package c.c.a.b;

/** Names the Intent extra that carries the sign-in configuration (an f). */
public class d_2 {

    public static final String p = "c.c.a.b.configuration";
}
