package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;
import b.a.a.l;

public class DeleteButtonListener implements View.OnClickListener {
    public final DeleteTicketsByVolumeFragment fragment;

    public DeleteButtonListener(DeleteTicketsByVolumeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // With no volumes there is nothing to select, so a toast replaces the confirmation.
        if (fragment.volumes.size() == 0) {
            new CustomToast(fragment.h(), fragment.o().getString(R.string.novolume), R.drawable.ic_info_outline_red_24dp, "#f44336");
        } else {
            l.a_2 builder = new l.a_2(v.getContext());
            builder.a.h = fragment.o().getString(R.string.suretodelete);
            builder.a.f = fragment.o().getString(R.string.warning);
            builder.a.r = false;
            // Deletion happens only from this confirm button; the other button just cancels.
            builder.b(fragment.o().getString(R.string.delete), new DeleteConfirmListener(DeleteButtonListener.this));
            builder.a(fragment.o().getString(R.string.later), new CancelDialogListener2(DeleteButtonListener.this));
            l dialog = builder.a();
            dialog.show();
        }
    }
}
