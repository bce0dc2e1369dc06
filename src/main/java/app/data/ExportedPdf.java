/*
 * Bare holder of public code and label strings; both start null.
 */
package app.data;

public class ExportedPdf {
    public String code;
    public String label;
}
