/*
 * Receives a WinAdapter more-button tap: row index, name, customer count and volume.
 */
package app.callback;

public interface EntrySelectedListener {
    void onEntrySelected(int index, String code, int count, int id);
}
