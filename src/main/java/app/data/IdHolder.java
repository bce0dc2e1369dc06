package app.data;

/**
 * Mutable holder for a single int id.
 */
public class IdHolder {
    public int id;
}
