/*
 * Parses the website_url string resource into a Uri and starts an ACTION_VIEW intent from
 * AboutFragment.
 */
package app.lottery.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hh.lotterymanagementsystem.R;

/**
 * Opens the website in a browser.
 */
public class OpenWebsiteListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public OpenWebsiteListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The system picks the app that handles this address, so the resource needs a full address
        // that includes its scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getResources().getString(R.string.website_url)));
        fragment.startActivity(intent);
    }
}
