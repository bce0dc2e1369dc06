// A small stand-in for the HTTP client library, written from the app's callers.
package com.androidnetworking.error;

/** A failed request: no connection, a non-2xx reply, or a reply that does not parse. */
public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
