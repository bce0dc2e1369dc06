package app.lottery.listener;

import android.widget.Toast;

import c.c.a.d_2;
import c.c.a.e_2;
import c.c.a.f;
import c.c.a.h;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.R;

public class LoginAltRequestCallback implements f {
    public final Login login;

    public LoginAltRequestCallback(Login login) {

        this.login = login;
    }

    @Override
    public void a(Object result) {
        final d_2 pr = (d_2) result;
        // The verified number must be the one the user entered
        if (pr.c_4.toString().equals(login.phone)) {
            String phone = "" + pr.c_4;
            login.fetchUserInfo(phone);
        } else {
            e_2.k();
            new CustomToast(login.getApplicationContext(), login.getResources().getString(R.string.musteqalphone), R.drawable.ic_info_outline_red_24dp, "#f44336");

        }
    }

    @Override
    public void a(h error) {
        Toast.makeText(login.getApplicationContext(), login.getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
    }
}
