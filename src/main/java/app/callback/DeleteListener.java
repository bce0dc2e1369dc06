/*
 * Receives the index of a TicketAdapter row after RemoveClickListener deletes it.
 */
package app.callback;

public interface DeleteListener {
    void onDelete(int index);
}
