/*
 * Dismisses the delete confirmation on its cancel button. The owner given to the constructor is
 * not kept.
 */
package app.lottery.screens;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public CancelDeleteListener(DeleteButtonListener owner) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the confirmation without deleting anything.
        dialog.cancel();
    }
}
