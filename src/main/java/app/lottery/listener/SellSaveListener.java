/*
 * Saves a sale from the Sell dialog. It reads the customer name, description, phone, unit sell
 * price and percent, and marks the first empty required field with an error. Otherwise, a checked
 * percent option with a positive percent stores the discounted unit price, while the plain path
 * needs a positive total. In both cases the dialog closes, the sale row is inserted through
 * dbHelper, and SaveSalesTask runs with the new id and the stored price.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.RadioGroup;

import app.lottery.db.CustomToast;
import common.util.StringUtils;
import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellSaveListener implements View.OnClickListener {

    public final Sell sell;
    public final RadioGroup paymentGroup;

    public SellSaveListener(Sell sell, RadioGroup paymentGroup) {

        this.sell = sell;
        this.paymentGroup = paymentGroup;
    }

    @Override
    public void onClick(View v) {

        String cusname = sell.customerNameEdt.getText().toString();
        String description = sell.otherDescriptionEdt.getText().toString();
        String cusphone = sell.customerPhoneEdt.getText().toString();
        String sellprice = sell.sellPriceEdt.getText().toString();
        String per = sell.percentEdt.getText().toString();

        // The single | evaluates all three checks, and any empty field enters the error branch.
        if (cusname.equals("") | cusphone.equals("") | sellprice.equals("")) {
            // Errors are set one at a time in the order name, phone, price, so only the first
            // empty field is marked.
            if (cusname.equals("")) {
                sell.customerNameEdt.setError(sell.getResources().getString(R.string.name));
            } else {
                if (cusphone.equals("")) {
                    sell.customerPhoneEdt.setError(sell.getResources().getString(R.string.phone));
                } else {
                    if (sellprice.equals("")) {
                        sell.sellPriceEdt.setError(sell.getResources().getString(R.string.price));
                    } else if (paymentGroup.getCheckedRadioButtonId() == R.id.radioButton & Integer.parseInt(per) <= 0) {

                        sell.percentEdt.setError("%");
                    }
                }
            }
        } else {

            int radio_check = paymentGroup.getCheckedRadioButtonId();
            // A percentage discount applies only when its option is checked and a percentage is entered
            if (radio_check == R.id.radioButton & !per.equals("")) {
                // A zero or negative percent is rejected with an error on the field, and the
                // dialog stays open.
                if (Integer.parseInt(per) <= 0) {
                    sell.percentEdt.setError("%");
                } else {
                    sell.sellDialog.dismiss();
                    String discount_price = sell.discountedPriceTv.getText().toString();
                    String perc = sell.percentEdt.getText().toString();
                    // The stored price is the unit sell price less its percentage, rounded down:
                    // 1000 at 15 percent gives 1000 - 15000 / 100 = 850. The same value is passed
                    // to SaveSalesTask.
                    Long saleId = sell.dbHelper.insertSale(cusname, description, cusphone, StringUtils.concat(perc, ""), (Integer.parseInt(sellprice) - ((Integer.parseInt(sellprice) * Integer.parseInt(perc)) / 100)) + "", sell.volumeSpinner.getSelectedItemPosition(), sell.datePickerTv.getText().toString());
                    sell.new SaveSalesTask(null).execute(saleId + "", (Integer.parseInt(sellprice) - ((Integer.parseInt(sellprice) * Integer.parseInt(perc)) / 100)) + "");
                }
            } else {
                // Without a discount, the sale is refused when totalPriceTv, the price times the
                // ticket count kept by SellTotalWatcher, is zero or less.
                if (Integer.parseInt(sell.totalPriceTv.getText().toString()) <= 0) {
                    new CustomToast(sell.getApplicationContext(), sell.getResources().getString(R.string.incorrect), R.drawable.ic_info_outline_red_24dp, "#f44336");
                } else {
                    sell.sellDialog.dismiss();
                    // Here the raw per text, possibly empty, is stored as the percent together
                    // with the undiscounted sell price.
                    Long saleId = sell.dbHelper.insertSale(cusname, description, cusphone, StringUtils.concat(per, ""), sellprice, sell.volumeSpinner.getSelectedItemPosition(), sell.datePickerTv.getText().toString());
                    sell.new SaveSalesTask(null).execute(saleId + "", sellprice);
                }
            }
        }

    }
}
