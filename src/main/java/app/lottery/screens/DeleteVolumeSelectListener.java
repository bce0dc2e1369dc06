/*
 * Each time the volume spinner of DeleteTicketsByVolumeFragment changes, the ticket count is
 * reloaded for the chosen volume's code.
 */
package app.lottery.screens;

import android.view.View;
import android.widget.AdapterView;

public class DeleteVolumeSelectListener implements AdapterView.OnItemSelectedListener {
    public final DeleteTicketsByVolumeFragment fragment;

    public DeleteVolumeSelectListener(DeleteTicketsByVolumeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This spinner has no prompt entry, so the position indexes volumes directly.
        DeleteTicketsByVolumeFragment.loadCount(fragment, fragment.volumes.get(position).code);
    }

    /**
     * Nothing is reloaded when the selection is cleared, so the last count stays shown.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
