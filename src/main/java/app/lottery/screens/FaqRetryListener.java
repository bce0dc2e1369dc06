/*
 * Closes the retry dialog and requests the FAQ again, which shows the loading dialog anew.
 */
package app.lottery.screens;

import android.view.View;

public class FaqRetryListener implements View.OnClickListener {
    public final FaqFragment owner;

    public FaqRetryListener(FaqFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.retryDialog.dismiss();
        FaqFragment.reloadFaq(owner);
    }
}
