/*
 * Opens the phone dialer for one winning-customer row: the item's code, trimmed, becomes a tel:
 * URI that is handed to ACTION_DIAL.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.ReportItem;
import common.util.StringUtils;

public class DialClickListener implements View.OnClickListener {

    public final ReportItem item;
    public final WinCustomerAdapter owner;

    public DialClickListener(WinCustomerAdapter owner, ReportItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is involved.
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse(StringUtils.newBuilder("tel:").append(item.code.toString().trim()).toString()));
        owner.context.startActivity(i);
    }
}
