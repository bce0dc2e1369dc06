/*
 * Volume code and name; SalesFragment lists the names in its volume spinner.
 */
package app.data;

public class VolumeItem {
    public String code;
    public String name;
}
