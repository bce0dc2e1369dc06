/*
 * Switches the app language from the dialog on the Login screen. The chosen code is saved and
 * applied as the locale. Login is then finished and started anew, so its views reload with the new
 * strings.
 */
package app.lottery.listener;

import android.content.Intent;
import android.widget.RadioGroup;

import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.R;

public class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final Login login;

    public LanguageChangeListener(Login login) {

        this.login = login;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // R.id.zgR_B selects "eng"; any other checked id selects "my".
        if (checkedId == R.id.zgR_B) {

            login.languageDialog.dismiss();
            login.saveLanguage("eng");
            Login.applyLocale(login, "eng");
            // Finishing before starting the new Login leaves only the fresh instance running.
            login.finish();
            Intent i = new Intent(login, Login.class);
            login.startActivity(i);
        } else {

            login.languageDialog.dismiss();
            login.saveLanguage("my");
            Login.applyLocale(login, "my");
            login.finish();
            Intent i = new Intent(login, Login.class);
            login.startActivity(i);
        }
    }
}
