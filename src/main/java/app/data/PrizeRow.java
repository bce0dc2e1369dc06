package app.data;

/**
 * Public, unchecked holder pairing a code with its display label.
 */
public class PrizeRow {
    public String code;
    public String label;
}
