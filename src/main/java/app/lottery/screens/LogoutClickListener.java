/*
 * Asks for confirmation before logging out, using a non-cancelable dialog. The positive button
 * passes this listener to LogoutConfirmListener, which reaches the ProfileFragment through it; the
 * negative button only cancels.
 */
package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

import androidx.appcompat.app.AlertDialog;

public class LogoutClickListener implements View.OnClickListener {
    public final ProfileFragment owner;

    public LogoutClickListener(ProfileFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setMessage(owner.getResources().getString(R.string.logoutdetail));
        builder.setTitle(owner.getResources().getString(R.string.suretologout));
        builder.setCancelable(false);
        builder.setPositiveButton(owner.getResources().getString(R.string.logout), new LogoutConfirmListener(this));
        builder.setNegativeButton(owner.getResources().getString(R.string.later), new CancelLogoutListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
