package app.data;

import java.util.List;

/**
 * One sale record; all but id and tickets are plain strings.
 */
public class TicketDetail {
    public int id;
    public String phone;
    public List<NumberRow> tickets;
    public String ticketCount;
    public String customerName;
    public String description;
    public String discount;
    public String volume;
    public String createdDate;
}
