package app.data;

/**
 * One FAQ entry: code is the question, label the answer, and active whether the answer is shown.
 */
public class FaqItem {
    public String code;
    public String label;
    public boolean active;
}
