/*
 * Click handler on Register that opens the policy page, built as baseUrl followed by
 * "management/policy/", in whichever app handles ACTION_VIEW for that URI.
 */
package app.lottery.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.MainActivity;

public class PolicyClickListener implements View.OnClickListener {

    public final Register register;

    public PolicyClickListener(Register register){
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(MainActivity.baseUrl + "management/policy/"));
        register.startActivity(i);
    }
}
