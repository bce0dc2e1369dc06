/*
 * Try-again button of the profile screen: it closes retryDialog and then recounts local sales
 * through ProfileFragment.reloadSaleCount.
 */
package app.lottery.screens;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public RetryClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retryDialog.dismiss();
        ProfileFragment.reloadSaleCount(fragment);
    }
}
