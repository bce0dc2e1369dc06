package app.data;

/**
 * Mutable holder for a single int count.
 */
public class IdHolder {
    public int count;
}
