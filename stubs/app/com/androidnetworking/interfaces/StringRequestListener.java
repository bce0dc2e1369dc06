// A small stand-in for the HTTP client library, written from the app's callers.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Receives, on the main thread, a request's reply text, or its error. */
public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError error);
}
