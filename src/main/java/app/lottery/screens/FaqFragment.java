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

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.FaqAdapter;
import app.data.SaleRow;
import b.a.a.l;

/**
 * Loads the FAQ from the server on every view creation, with a loading dialog during the request
 * and a retry dialog on failure.
 */
public class FaqFragment extends b.k.a.h {
    public RecyclerView faqList;
    public RecyclerView.a_2 faqAdapter;
    public List<SaleRow> faqItems;
    public l retryDialog;
    public View rootView;
    public l loadingDialog;

    @Override
    public View a(LayoutInflater lif, ViewGroup vg, Bundle bundle) {
        // The locale is set before inflation so the layout's strings use the chosen language;
        // values other than "eng" and "my" leave it unchanged.
        if (getSavedLanguage().equals("eng")) {
            setAppLocale("eng");
        } else {
            if (getSavedLanguage().equals("my")) {
                setAppLocale("my");
            }
        }
        rootView = lif.inflate(R.layout.fragment_faq, vg, false);
        faqList = (RecyclerView) rootView.findViewById(R.id.faqrv);
        faqItems = new ArrayList<>();

        View rv = LayoutInflater.from(h()).inflate(R.layout.tryagain_alert, null);
        Button ra = (Button) rv.findViewById(R.id.try_again_btn);
        l.a_2 builder = new l.a_2(h());
        builder.a.z = rv;
        builder.a.y = 0;
        builder.a.E = false;
        retryDialog = builder.a();
        retryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancellable, so the retry dialog closes only through its button.
        retryDialog.setCancelable(false);
        ra.setOnClickListener(new RetryListener2(this));

        View lv = LayoutInflater.from(e()).inflate(R.layout.loadingalert, null);
        l.a_2 builder2 = new l.a_2(h());
        builder2.a(lv);
        loadingDialog = builder2.a();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        // The request runs asynchronously; faqItems already exists, so the response has a list to
        // add to.
        loadFaq();

        faqAdapter = new FaqAdapter(e(), faqItems);
        faqList.setAdapter(faqAdapter);

        return rootView;
    }

    /**
     * Shows the loading dialog before sending; the listener dismisses it on both success and
     * error.
     */
    public final void loadFaq() {
        loadingDialog.show();
        String FaqUrl = MainActivity.baseUrl + "management/faqforoffline/";
        c.b.a.g.a_2 r2U = new c.b.a.g.a_2<>(FaqUrl);
        r2U.a = c.b.a.k.HIGH;
        c.b.a.g r2R = new c.b.a.g<>(r2U);
        r2R.a(new FaqLoadListener(this));
    }

    public String getSavedLanguage() {
        Context context = h();
        SharedPreferences sp = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        String s = sp.getString("chooselanguage","");
        return s;
    }

    public final void setAppLocale(String lang) {
        Resources res = o();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // setLocale exists only from API 17; older releases need the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang.toLowerCase()));
        } else {
            conf.locale = new Locale(lang.toLowerCase());
        }
        res.updateConfiguration(conf, dm);
    }

    /**
     * Called by the retry button.
     */
    public static void reloadFaq(FaqFragment fragment) {
        fragment.loadFaq();
    }
}
