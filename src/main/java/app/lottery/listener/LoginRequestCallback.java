package app.lottery.listener;

import c.c.a.d_2;
import c.c.a.f;
import c.c.a.h;
import c.c.a.u;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.R;

public class LoginRequestCallback implements f {
    public final Login login;

    public LoginRequestCallback(Login login) {
        this.login = login;
    }

    @Override
    public void a(Object data) {
        u client_token = ((d_2) data).c_4;
        if (client_token != null) {
            login.fetchUserInfo(client_token.toString());
        }
    }

    @Override
    public void a(h error) {

        login.loadingDialog.dismiss();
        new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.enterphone), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }
}
