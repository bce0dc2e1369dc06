package app.data;

/**
 * One exported PDF: code is its file name, label its path.
 */
public class ExportedPdf {
    public String code;
    public String label;
}
