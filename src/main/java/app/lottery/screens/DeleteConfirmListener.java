/*
 * Runs the deletion for the volume currently selected in the fragment's spinner once the user
 * confirms.
 */
package app.lottery.screens;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteButtonListener owner;

    public DeleteConfirmListener(DeleteButtonListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This spinner has no prompt entry, so its position indexes volumes directly.
        int v = owner.fragment.volumeSpinner.getSelectedItemPosition();
        DeleteTicketsByVolumeFragment.deleteTicketsOfVolume(owner.fragment, owner.fragment.volumes.get(v).code);
    }
}
