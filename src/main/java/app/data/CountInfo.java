package app.data;

/**
 * Name with ticket and sold counts held as ints.
 */
public class CountInfo {
    public String name;
    public int ticketCount;
    public int soldCount;
}
