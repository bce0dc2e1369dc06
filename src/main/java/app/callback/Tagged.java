/*
 * Empty marker; RateClickListener casts it back to SalesFragment.
 */
package app.callback;

public interface Tagged {
}
