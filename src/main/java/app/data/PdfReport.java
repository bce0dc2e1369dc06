/*
 * Holds a list of TicketDetail records with title and date strings.
 */
package app.data;

import java.util.List;

public class PdfReport {
    public List<TicketDetail> details;
    public String title;
    public String date;
}
