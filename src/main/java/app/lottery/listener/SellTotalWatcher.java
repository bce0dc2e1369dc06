/*
 * Keeps totalPriceTv equal to the sell price times the ticket count on the Sell form as the price
 * field is edited, or 0 when the price is empty.
 */
package app.lottery.listener;

import android.text.Editable;
import android.text.TextWatcher;

import common.util.StringUtils;
import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellTotalWatcher implements TextWatcher {
    public final Sell sell;

    public SellTotalWatcher(Sell sell) {

        this.sell = sell;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!sell.sellPriceEdt.getText().toString().equals("")) {
            // totalTicketTv must hold an integer for the multiplication; a price of 500 with 3
            // tickets shows 1500.
            sell.totalPriceTv.setText(StringUtils.newBuilder("").append(Integer.parseInt(sell.sellPriceEdt.getText().toString()) * Integer.parseInt(sell.totalTicketTv.getText().toString())));
        } else {

            sell.totalPriceTv.setText("0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
