/*
 * Starts the logout on the ProfileFragment reached through the click listener that opened the
 * confirmation dialog.
 */
package app.lottery.screens;

import android.content.DialogInterface;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final LogoutClickListener owner;

    public LogoutConfirmListener(LogoutClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProfileFragment.startLogout(owner.owner);
    }
}
