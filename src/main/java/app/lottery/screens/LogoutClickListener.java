package app.lottery.screens;

import android.view.View;

import com.hh.lotterymanagementsystem.R;

import b.a.a.l;

public class LogoutClickListener implements View.OnClickListener {
    public final ProfileFragment owner;

    public LogoutClickListener(ProfileFragment owner) {
        this.owner = owner;
    }
    /**
     * Asks for confirmation first; the logout itself starts only from LogoutConfirmListener, and
     * the later button just cancels.
     */
    @Override
    public void onClick(View v) {
        l.a_2 builder = new l.a_2(v.getContext());
        builder.a.h = owner.o().getString(R.string.logoutdetail);
        builder.a.f = owner.o().getString(R.string.suretologout);
        builder.a.r = false;
        builder.b(owner.o().getString(R.string.logout), new LogoutConfirmListener(LogoutClickListener.this));
        builder.a(owner.o().getString(R.string.later), new CancelLogoutListener(LogoutClickListener.this));
        l dialog = builder.a();
        dialog.show();
    }
}
