// A small stand-in for the phone sign-in service, written from the app's callers: it lets the code run
// (no code is sent; the number in the configuration counts as verified).
package c.c.a;

/** Receives the signed-in account (a d_2) or the error. */
public interface f {

    void a(Object account);

    void a(h error);
}
