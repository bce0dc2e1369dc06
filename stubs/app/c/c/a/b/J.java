// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package c.c.a.b;

/** Wraps an H as a look of the sign-in screen. */
public class J implements L {

    public J(H look, int theme) {
    }
}
