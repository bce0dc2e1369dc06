/*
 * Closes the logout confirmation dialog without doing anything else; the owner passed in is not
 * kept.
 */
package app.lottery.screens;

import android.content.DialogInterface;

public class CancelLogoutListener implements DialogInterface.OnClickListener {

    public CancelLogoutListener(LogoutClickListener owner) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
