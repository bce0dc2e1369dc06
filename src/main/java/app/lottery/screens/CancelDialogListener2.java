package app.lottery.screens;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public CancelDialogListener2(DeleteButtonListener owner) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the confirmation without deleting anything.
        dialog.cancel();
    }
}
