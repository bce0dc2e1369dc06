/*
 * Plain holder of code, name and value strings; SalesReport lists these.
 */
package app.data;

public class ReportItem {
    public String code;
    public String name;
    public String value;
}
