/*
 * Recomputes the discount on the Sell form whenever the percent field changes. It writes the
 * discounted total and the subtracted amount, or zeros when the percent is empty or above 99.
 */
package app.lottery.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellDiscountWatcher implements TextWatcher {
    public final Sell sell;

    public SellDiscountWatcher(Sell sell) {

        this.sell = sell;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Percentages above 99 fall to the zero branch, as does an empty field.
        if (!sell.percentEdt.getText().toString().equals("") && Integer.parseInt(sell.percentEdt.getText().toString()) <= 99) {

            int totalprice = Integer.parseInt(sell.totalPriceTv.getText().toString());
            // Integer division rounds the discount down: 15 percent of 250 is 3750 / 100 = 37, so
            // the discounted price shown is 213 and the label reads " - 37".
            int discount_price = (Integer.parseInt(sell.percentEdt.getText().toString()) * totalprice / 100);
            int discounted_price = Integer.parseInt(sell.totalPriceTv.getText().toString()) - discount_price;
            sell.discountedPriceTv.setText(discounted_price + "");
            sell.priceLabelTv.setText(" - " + discount_price);

        } else {
            sell.discountedPriceTv.setText("0");
            sell.priceLabelTv.setText("0");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
