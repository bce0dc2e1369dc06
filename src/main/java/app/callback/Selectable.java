/*
 * Empty marker; ChooseTicketClickListener casts it to AddTicketToSoldFragment.
 */
package app.callback;

public interface Selectable {
}
