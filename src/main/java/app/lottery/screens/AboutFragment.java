/*
 * Shows a screen with two buttons after switching the app's resources to the language saved in the
 * "language" preferences. onCreateView reads the saved choice through getSavedLanguage and applies
 * it with setAppLocale before inflating the layout, so the inflated views pick up the updated
 * configuration. It then wires each button to a listener that receives this fragment.
 */
package app.lottery.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hh.lotterymanagementsystem.R;

import java.util.Locale;

public class AboutFragment extends androidx.fragment.app.Fragment {
    public Button emailButton;
    public Button websiteButton;

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup vg, Bundle bundle) {
        // Only "eng" and "my" change the locale; an empty or any other saved value leaves the
        // current configuration as it is.
        if (getSavedLanguage().equals("eng")) {
            setAppLocale("eng");
        } else {
            if (getSavedLanguage().equals("my")) {
                setAppLocale("my");
            }
        }
        View vi = lif.inflate(R.layout.fragment_about, vg, false);
        emailButton = (Button) vi.findViewById(R.id.button5);
        websiteButton = (Button) vi.findViewById(R.id.button6);
        emailButton.setOnClickListener(new OpenEmailListener(this));
        websiteButton.setOnClickListener(new OpenWebsiteListener(this));

        return vi;
    }

    /**
     * Builds a locale from the lower-cased code and writes it into the shared Resources
     * configuration, using setLocale from API 17 on and the locale field below that; it affects
     * resources looked up afterwards, so it must run before inflation.
     */
    public final void setAppLocale(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang.toLowerCase()));
        } else {
            conf.locale = new Locale(lang.toLowerCase());
        }
        res.updateConfiguration(conf, dm);
    }

    /**
     * Returns "" when nothing was saved; getContext is non-null only while the fragment is
     * attached.
     */
    public String getSavedLanguage() {
        SharedPreferences sp = getContext().getSharedPreferences("language", Context.MODE_PRIVATE);
        String s = sp.getString("chooselanguage", "");
        return s;
    }
}
