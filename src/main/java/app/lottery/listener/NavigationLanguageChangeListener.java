/*
 * Switches the app's language from a radio group in NavigationActivity. The choice is saved and
 * the locale is applied, and then the screen is replaced by Login so that the next screen is built
 * in the new language.
 */
package app.lottery.listener;

import android.content.Intent;
import android.widget.RadioGroup;

import com.hh.lotterymanagementsystem.Activity.Login;
import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.R;

public class NavigationLanguageChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final NavigationActivity activity;

    public NavigationLanguageChangeListener(NavigationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Only this button id selects "eng", and any other checked id selects "my".
        if (id == R.id.zgR_B){
            activity.languageDialog.dismiss();
            activity.saveLanguage("eng");
            NavigationActivity.changeLocale(activity,"eng");
            // The current screen is finished before Login starts, so going back from Login does
            // not return to it in the old language.
            activity.finish();
            Intent i = new Intent(activity,Login.class);
            activity.startActivity(i);
        } else {
            activity.languageDialog.dismiss();
            activity.saveLanguage("my");

            NavigationActivity.changeLocale(activity,"my");
            activity.finish();
            Intent i = new Intent(activity,Login.class);
            activity.startActivity(i);
        }
    }
}
