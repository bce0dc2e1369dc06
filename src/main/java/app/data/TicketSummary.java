/*
 * Per-date sale totals as strings; SalesFragment parses soldCount and soldAmount as ints.
 */
package app.data;

public class TicketSummary {
    public String volumeId;
    public String date;
    public String soldCount;
    public String soldAmount;
}
