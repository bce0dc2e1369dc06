// A small stand-in for the HTTP client library, written from the app's callers.
package com.androidnetworking.common;

/** How urgent a request is. The stand-in sends every request at once, whatever its priority. */
public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
