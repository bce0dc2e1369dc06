package app.lottery.listener;

import android.widget.Toast;

import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;

public class PhoneVerifyCallback implements c.c.a.f {

    public final Register register;

    public PhoneVerifyCallback(Register register){
        this.register = register;
    }


    @Override
    public void a(c.c.a.h e) {
            Toast.makeText(register.getApplicationContext(),register.getResources().getString(R.string.retry),Toast.LENGTH_SHORT).show();
            register.finish();
    }

    @Override
    public void a(Object object) {
        c.c.a.d_2 apiResponse = (c.c.a.d_2) object;
        register.userPhone = apiResponse.c_4 + "";

        if (register.userPhone.equals(register.fullPhone)){
            register.registerOfflineUser();
        }
        else  new CustomToast(register.getApplicationContext(), "Must equal phone number", R.drawable.ic_info_outline_red_24dp, "#f44336");
    }


}
