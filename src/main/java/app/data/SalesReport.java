/*
 * Groups ReportItem entries under code, title and name strings, without behavior.
 */
package app.data;

import java.util.List;

public class SalesReport {
    public String code;
    public String title;
    public List<ReportItem> items;
    public String name;
}
