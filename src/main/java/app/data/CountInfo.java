package app.data;

/**
 * A volume's name and id, with its count of tickets to sell.
 */
public class CountInfo {
    public String name;
    public int volumeId;
    public int ticketCount;
}
