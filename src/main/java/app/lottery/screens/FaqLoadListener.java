package app.lottery.screens;

import com.hh.lotterymanagementsystem.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.SaleRow;
import app.lottery.db.CustomToast;
import c.e.a.a.d.b.r;

/**
 * Fills the FAQ list from the server's JSON array, or shows the retry dialog on failure.
 */
public class FaqLoadListener implements c.b.e.b_2 {
    public final FaqFragment owner;

    public FaqLoadListener(FaqFragment owner) {
        this.owner = owner;
    }
    @Override
    public void a(JSONArray result) {
        owner.loadingDialog.dismiss();
        for (int i = 0; i < result.length(); i++) {
            try {
                JSONObject eachObj = result.getJSONObject(i);
                SaleRow saleRow = new SaleRow();
                // Only "my" goes through r.e; "eng" and any other or missing setting use the text
                // as received.
                if (owner.getSavedLanguage().equals("eng")) {
                    saleRow.label = eachObj.getString("fanswer");
                    saleRow.code = eachObj.getString("fquestion");
                } else if (owner.getSavedLanguage().equals("my")) {
                    saleRow.label = r.e(eachObj.getString("fanswer"));
                    saleRow.code = r.e(eachObj.getString("fquestion"));
                } else {
                    saleRow.label = eachObj.getString("fanswer");
                    saleRow.code = eachObj.getString("fquestion");
                }
                saleRow.active = false;
                owner.faqItems.add(saleRow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.faqAdapter.a.a();
    }

    @Override
    public void a(c.b.c.a_2 anError) {
        // The loading dialog is dismissed before the retry dialog is shown, so only one covers the
        // screen.
        new CustomToast(owner.h(), owner.o().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        owner.loadingDialog.dismiss();
        owner.retryDialog.show();
    }
}
