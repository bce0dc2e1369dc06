/*
 * Bare holder of code and label strings and an active flag, which starts false.
 */
package app.data;

public class FaqItem {
    public String code;
    public String label;
    public boolean active;
}
