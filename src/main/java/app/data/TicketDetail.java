package app.data;

import java.util.List;

/**
 * One ticket record; date, time, prize and winner are plain strings.
 */
public class TicketDetail {
    public int id;
    public String name;
    public List<NumberRow> tickets;
    public String date;
    public String time;
    public String drawNumber;
    public String prize;
    public String winner;
    public String note;
}
