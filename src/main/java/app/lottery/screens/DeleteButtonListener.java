/*
 * Handles the delete button. With no volumes loaded it only shows a red toast; otherwise it asks
 * for confirmation in a non-cancelable dialog whose positive button runs DeleteConfirmListener and
 * whose negative button runs CancelDeleteListener.
 */
package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;
import androidx.appcompat.app.AlertDialog;

public class DeleteButtonListener implements View.OnClickListener {
    public final DeleteTicketsByVolumeFragment fragment;

    public DeleteButtonListener(DeleteTicketsByVolumeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.volumes.size() == 0) {
            new CustomToast(fragment.getContext(), fragment.getResources().getString(R.string.novolume), R.drawable.ic_info_outline_red_24dp, "#f44336");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setMessage(fragment.getResources().getString(R.string.suretodelete));
            builder.setTitle(fragment.getResources().getString(R.string.warning));
            // Not cancelable, so the dialog can only be closed through one of its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(fragment.getResources().getString(R.string.delete), new DeleteConfirmListener(this));
            builder.setNegativeButton(fragment.getResources().getString(R.string.later), new CancelDeleteListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
