/*
 * Receives a tapped sale row's index, id and text fields.
 */
package app.callback;

public interface ResultListener {

    void onResult(int index, int saleId, String phone, String customerName, String description, String discount, String ticketCount, String volume);
}
