/*
 * Plain code and label string pair, with no methods or checks.
 */
package app.data;

public class TicketRow {
    public String code;
    public String label;
}
