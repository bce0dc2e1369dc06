/*
 * Builds a mailto Uri from the email_address string resource and starts it with ACTION_SENDTO from
 * the AboutFragment.
 */
package app.lottery.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hh.lotterymanagementsystem.R;

/**
 * Opens a mail app addressed to the shop's support address.
 */
public class OpenEmailListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public OpenEmailListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto Uri is matched by apps that send email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.getResources().getString(R.string.email_address)));
        fragment.startActivity(intent);
    }
}
