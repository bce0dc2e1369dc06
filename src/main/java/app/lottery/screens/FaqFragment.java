/*
 * Shows a list of question-and-answer items fetched from the server. onCreateView applies the
 * saved language, builds a non-cancelable retry dialog and a non-cancelable loading dialog, starts
 * loadFaq, and then attaches an adapter over faqItems. loadFaq shows the loading dialog and sends
 * a high-priority request. On success FaqLoadListener fills faqItems and notifies the adapter; on
 * error it shows the retry dialog, whose button calls reloadFaq through FaqRetryListener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.FaqAdapter;
import app.data.FaqItem;
import androidx.appcompat.app.AlertDialog;

public class FaqFragment extends androidx.fragment.app.Fragment {
    public RecyclerView faqList;
    public RecyclerView.Adapter faqAdapter;
    public List<FaqItem> faqItems;
    public AlertDialog retryDialog;
    public View rootView;
    public AlertDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup vg, Bundle bundle) {
        // Only "eng" and "my" change the locale, and this happens before inflation so the layout
        // uses it.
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

        View retryView = LayoutInflater.from(getContext()).inflate(R.layout.tryagain_alert, null);
        Button retryButton = retryView.findViewById(R.id.try_again_btn);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(retryView);
        retryDialog = builder.create();
        retryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        retryDialog.setCancelable(false);
        retryButton.setOnClickListener(new FaqRetryListener(this));

        View lv = LayoutInflater.from(getActivity()).inflate(R.layout.loadingalert, null);
        AlertDialog.Builder builder2 = new AlertDialog.Builder(getContext());
        builder2.setView(lv);
        loadingDialog = builder2.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        // The response is delivered asynchronously, so the adapter attached just below already
        // exists when FaqLoadListener notifies it; it wraps the same faqItems list the listener
        // adds to.
        loadFaq();

        faqAdapter = new FaqAdapter(getActivity(), faqItems);
        faqList.setAdapter(faqAdapter);

        return rootView;
    }

    /**
     * Appends a fixed path to the shared base URL and sends a POST with no body fields, handing
     * the resulting array to FaqLoadListener. Each call, retries included, adds to faqItems
     * without clearing it.
     */
    public final void loadFaq() {
        loadingDialog.show();
        String url = MainActivity.baseUrl + "management/faqforoffline/";
        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder(url);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = new com.androidnetworking.common.ANRequest(requestBuilder);
        request.getAsJSONArray(new FaqLoadListener(this));
    }

    /**
     * Returns "" when unset; getContext is non-null only while the fragment is attached.
     */
    public String getSavedLanguage() {
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        String s = sp.getString("chooselanguage","");
        return s;
    }

    /**
     * Writes a locale built from the lower-cased code into the shared Resources configuration,
     * using setLocale from API 17 on and the locale field below that.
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
     * Static entry point used by the retry button.
     */
    public static void reloadFaq(FaqFragment fragment) {
        fragment.loadFaq();
    }
}
