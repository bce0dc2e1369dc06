// A small stand-in for the HTTP client library, written from the app's callers.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;

/** Receives, on the main thread, a request's reply parsed as a JSON array, or its error. */
public interface JSONArrayRequestListener {

    void onResponse(JSONArray response);

    void onError(ANError error);
}
