/*
 * Receives the FAQ response for FaqFragment. On success it dismisses the loading dialog, turns
 * each JSON object into a collapsed FaqItem with the question in code and the answer in label, and
 * notifies the adapter once at the end. On error it shows a red toast, dismisses the loading
 * dialog and opens the retry dialog.
 */
package app.lottery.screens;

import com.hh.lotterymanagementsystem.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.FaqItem;
import app.lottery.db.CustomToast;
import app.text.core.common.font.util.FontConverter;

public class FaqLoadListener implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final FaqFragment owner;

    public FaqLoadListener(FaqFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(JSONArray result) {
        owner.loadingDialog.dismiss();
        for (int i = 0; i < result.length(); i++) {
            try {
                // An element that is not an object, or that lacks either field, throws
                // JSONException before it is added and is skipped after its trace is printed; the
                // remaining elements still load.
                JSONObject eachObj = result.getJSONObject(i);
                FaqItem faqItem = new FaqItem();
                // Only "my" goes through FontConverter; "eng" and any other or missing setting use the text
                // as received.
                if (owner.getSavedLanguage().equals("eng")) {
                    faqItem.label = eachObj.getString("fanswer");
                    faqItem.code = eachObj.getString("fquestion");
                } else if (owner.getSavedLanguage().equals("my")) {
                    faqItem.label = FontConverter.convert(eachObj.getString("fanswer"));
                    faqItem.code = FontConverter.convert(eachObj.getString("fquestion"));
                } else {
                    faqItem.label = eachObj.getString("fanswer");
                    faqItem.code = eachObj.getString("fquestion");
                }
                // Every item starts collapsed.
                faqItem.active = false;
                owner.faqItems.add(faqItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs once after the loop, even for an empty array.
        owner.faqAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(com.androidnetworking.error.ANError anError) {
        new CustomToast(owner.getContext(), owner.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
        owner.loadingDialog.dismiss();
        owner.retryDialog.show();
    }
}
