/*
 * Shows the shop profile. When the view is created it applies the saved language and fills the
 * name, state, town, creation date and phone from static fields of NavigationActivity. It also
 * counts local sales and posts the phone with a SHA-256 token to the expiry check, whose reply
 * ExpiryDateListener writes into expiryView and remainView. The logout button goes to
 * LogoutClickListener, and logout posts the user id with its own token, which
 * LogoutResponseListener handles. The listener classes reach back into the public view fields and
 * the static helpers, so those views are bound in onCreateView before either request is sent.
 */
package app.lottery.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.text.core.common.font.util.FontConverter;
import app.lottery.db.LotteryDatabase;

public class ProfileFragment extends Fragment {

    public View rootView;

    public Button logoutButton;
    public TextView nameView,createdView,phoneView,stateNameView,townNameView,expiryView,countView,remainView;
    public LotteryDatabase dbHelper;
    public AlertDialog retryDialog;

    /**
     * Counts the rows of the local salenumber table through dbHelper and writes the number into
     * countView. Both dbHelper and countView are set in onCreateView, so a call made before that
     * point fails.
     */
    public final void loadSaleCount(){
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select count(sn_id) from salenumber", null);
        String saleCount;
        // A count query returns one row even for an empty table, so moveToFirst lands on it and an
        // empty table shows "0"; a null cursor also shows "0".
        if (cursor != null) {
            cursor.moveToFirst();
            saleCount = "" + cursor.getString(0);
            cursor.close();
        } else {
            saleCount = "0";
        }
        countView.setText(saleCount + "");
    }

    /**
     * Sends the logout request. Nothing changes locally until LogoutResponseListener checks the
     * reply.
     */
    public final void logout(){
        String url = MainActivity.baseUrl + "management/logoutofflineuser/";

        ANRequest.PostRequestBuilder getDetail = new ANRequest.PostRequestBuilder(url);

        getDetail.addBodyParameter("suid", NavigationActivity.userId);

        // Request token: SHA-256 of the user id and the shared salt
        String tokenSu = NavigationActivity.userId + MainActivity.tokenKey;

        String token = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            byte[] messageDigest = md.digest(tokenSu.getBytes());
            BigInteger number = new BigInteger(1, messageDigest);
            // toString(16) drops leading zeros. The loop prepends '0' while the string is under 64
            // characters.
            token = number.toString(16);
            while (token.length() < 64) {
                token = '0' + token;
            }

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }


        getDetail.addBodyParameter("token",token);
        getDetail.setPriority(Priority.HIGH);
        new ANRequest(getDetail).getAsJSONArray(new LogoutResponseListener(ProfileFragment.this));
    }
    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Static entry points that the listener classes use to start logout or reload the sale count
     * on a given fragment.
     */
    public static void startLogout(ProfileFragment fragment) {
        fragment.logout();
    }

    public static void reloadSaleCount(ProfileFragment fragment) {
        fragment.loadSaleCount();
    }


    /**
     * Replaces the locale in this fragment's Resources configuration, lowercasing the code first.
     * API 17 and later use setLocale, while older versions assign the locale field.
     * updateConfiguration then applies the change to strings loaded afterwards.
     */
    public final void setLocale(String lang) {
        DisplayMetrics dm;
        Resources res;
        Configuration conf;

        res = getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang.toLowerCase()));
        } else {
            conf.locale = new Locale(lang.toLowerCase());
        }
        res.updateConfiguration(conf, dm);

    }


    /**
     * Reads the chosen language code from the private "language" preferences under
     * "chooselanguage", returning an empty string when none is saved; it needs an attached
     * context.
     */
    public String getLanguage() {
        String language="";
        SharedPreferences chooseLanguage = getContext().getSharedPreferences("language", Context.MODE_PRIVATE);
        language = chooseLanguage.getString("chooselanguage", "");
        return language;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        // The locale is set before the layout is inflated so that its texts use the saved
        // language; any value other than "eng" or "my" leaves the current configuration unchanged.
        if(getLanguage().equals("eng"))
        {
            setLocale("eng");
        }
        else  if(getLanguage().equals("my"))
        {
            setLocale("my");
        }

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        LayoutInflater li = LayoutInflater.from(getContext());
        View promptsView = li.inflate(R.layout.tryagain_alert, null);
        Button tryAgainButton =promptsView.findViewById(R.id.try_again_btn);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(promptsView);
        // The try-again dialog has a transparent window background and cannot be dismissed with
        // back or an outside tap; its button only closes it and reloads the sale count.
        retryDialog = alertDialogBuilder.create();
        retryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        retryDialog.setCancelable(false);
        tryAgainButton.setOnClickListener(new RetryClickListener(this));

        dbHelper = new LotteryDatabase(getActivity());
        //init view
        logoutButton=rootView.findViewById(R.id.logoutbtn);
        nameView = rootView.findViewById(R.id.textView30);
        TextView stateView= rootView.findViewById(R.id.textView37);
        createdView=rootView.findViewById(R.id.textView39);
        TextView nameLabelView= rootView.findViewById(R.id.textView30);
        phoneView=rootView.findViewById(R.id.textView41);
        stateNameView=rootView.findViewById(R.id.textView43);
        townNameView=rootView.findViewById(R.id.textView45);
        TextView accountLabelView= rootView.findViewById(R.id.textView34);
        countView=rootView.findViewById(R.id.counttv);
        remainView=rootView.findViewById(R.id.textView78);
        expiryView=rootView.findViewById(R.id.textView76);
        nameView.setText(NavigationActivity.shopName);
        // When "my" is selected, the state and town names pass through FontConverter.convert
        // before display; the shop name, date and phone are shown unchanged.
        if(getLanguage().equals("my")) {
            stateNameView.setText(FontConverter.convert(NavigationActivity.stateName));
            townNameView.setText(FontConverter.convert(NavigationActivity.townName));
        }
        else {
            stateNameView.setText(NavigationActivity.stateName);
            townNameView.setText(NavigationActivity.townName);
        }
        createdView.setText(NavigationActivity.createDate);
        phoneView.setText(NavigationActivity.shopPhone);
        String suid=NavigationActivity.userId;
        loadSaleCount();

        String phone = NavigationActivity.shopPhone;

        String url = MainActivity.baseUrl + "management/checkexpiredate/";

        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder(url);

        request.addBodyParameter("phone", phone);



        // Request token: SHA-256 of the phone number and the shared salt
        String tokenString = phone + MainActivity.tokenKey;
        String token = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            byte[] messageDigest = md.digest(tokenString.getBytes());
            BigInteger number = new BigInteger(1, messageDigest);
            token = number.toString(16);
            while (token.length() < 32) {
                token = '0' + token;
            }

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        request.addBodyParameter("token", token);
        request.setPriority(Priority.HIGH);
        // The request body holds only phone and token, and the response handler runs after
        // onCreateView has returned.
        new ANRequest(request).getAsJSONArray(new ExpiryDateListener(ProfileFragment.this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));

        return rootView;
    }

}
