/*
 * Logs a user in by phone number: applies the chosen UI language, posts the phone with a SHA-256
 * token to server endpoints, and runs AccountKit phone verification. onCreate applies a saved
 * language, then either asks for one or checks for an existing AccountKit session. The login
 * button, the language choices and the server responses are handled by listener classes that call
 * back into the public methods here. AccountKit's result returns through onActivityResult, which
 * looks up the account once an access token exists. The language choice is kept in the "language"
 * preferences under "chooselanguage".
 */
package com.hh.lotterymanagementsystem.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.AdvancedUIManager;
import com.facebook.accountkit.ui.AdvancedUIManagerWrapper;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.NotificationChannel;
import com.facebook.accountkit.ui.ThemeUIManager;
import com.facebook.accountkit.ui.UIManager;

import app.lottery.listener.LanguageChangeListener;
import app.lottery.listener.LoginAltRequestCallback;
import app.lottery.listener.LoginPhoneClickListener;
import app.lottery.listener.LoginPhoneResponseListener;
import app.lottery.listener.LoginRequestCallback;
import app.lottery.listener.LoginVerifyResponseListener;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Locale;

public class Login extends AppCompatActivity {

    /**
     * Static, so startAccountKitLogin and onActivityResult always use the same request code, 99.
     */
    public static int requestCode = 99;
    public Button loginButton;
    public TextInputEditText phoneInput;
    public String phone = "";
    public AlertDialog languageDialog,loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the layout inflates with that language's
        // strings.
        if (getSavedLanguage().equals("eng")) {
            setLocale("eng");
        } else if (getSavedLanguage().equals("my")) {
            setLocale("my");
        }
        setContentView(R.layout.activity_login);
        loginButton = findViewById(R.id.loginbtn);
        View view = LayoutInflater.from(this).inflate(R.layout.loadingalert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);

        // The language dialog is always built here so it exists when it is shown below and when
        // other code shows it later.
        showLanguageDialog();
        phoneInput = findViewById(R.id.phonenumedt);
        // An empty string means no language was ever saved, which is treated as a first start.
        if (getSavedLanguage().equals("")) {
            languageDialog.show();
        } else {
            loadingDialog.show();
            // With a language already saved, the existing AccountKit account is looked up and the
            // loading dialog stays up until the callback handles it.
            AccountKit.getCurrentAccount(new LoginRequestCallback(this));
        }
        loginButton.setOnClickListener(new LoginPhoneClickListener(this));

    }

    public void fetchUserInfo(String phone) {
        loadingDialog.show();
        ANRequest.PostRequestBuilder userRequestBuilder = new ANRequest.PostRequestBuilder(MainActivity.baseUrl + "management/getuserinfo/indexforofflineuser.php/?");
        userRequestBuilder.addBodyParameter("phone", phone);
        // the token is the SHA-256 hex of the phone number joined with MainActivity.tokenKey
        String salt = phone + MainActivity.tokenKey;
        String token = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset, so the server must hash the same bytes.
            byte[] hash = digest.digest(salt.getBytes());
            // Signum 1 makes the hash a positive number, so toString(16) has no minus sign.
            BigInteger bigInt = new BigInteger(1, hash);
            token = bigInt.toString(16);
            // toString(16) drops leading zeros; a hash starting with byte 0x0a gives 63 hex
            // digits, so one "0" is added to reach the fixed 64.
            while (token.length() < 64) {
                token = "0" + token;
            }
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
        userRequestBuilder.addBodyParameter("token", token);
        userRequestBuilder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest(userRequestBuilder);
        // The response arrives as a JSON array and is handled by LoginVerifyResponseListener.
        request.getAsJSONArray(new LoginVerifyResponseListener(this));
    }

    public void startAccountKitLogin(String phoneNumber) {
        // Logging out first makes AccountKit start a new verification instead of reusing a current
        // session.
        AccountKit.logOut();
        Intent intent = new Intent(getApplicationContext(), AccountKitActivity.class);
        LoginType phone = LoginType.PHONE;
        AccountKitActivity.ResponseType responseType = AccountKitActivity.ResponseType.TOKEN;

        // A LinkedHashSet keeps the channels in insertion order, Facebook first, then SMS.
        LinkedHashSet linkedHashSet = new LinkedHashSet(NotificationChannel.values().length);
        NotificationChannel loginMethod = NotificationChannel.FACEBOOK;
        linkedHashSet.add(loginMethod);
        loginMethod = NotificationChannel.SMS;
        linkedHashSet.add(loginMethod);

        // The entered number is prefilled behind a fixed country prefix.
        PhoneNumber initialPhone = new PhoneNumber("+959",phoneNumber, null);
        String configKey = AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION;
        ThemeUIManager baseUiManager = new ThemeUIManager(-1);
        // A ThemeUIManager that is also an AdvancedUIManager gets wrapped; otherwise it is used as
        // is.
        UIManager uiManager = baseUiManager instanceof AdvancedUIManager ? new AdvancedUIManagerWrapper((AdvancedUIManager) baseUiManager, -1) : baseUiManager;
        intent.putExtra(configKey, new AccountKitConfiguration(uiManager, null, linkedHashSet, null, null, initialPhone, phone, true, responseType, null, null, true, false, null));
        // The result comes back to onActivityResult with this request code.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the loading dialog and posts the phone with the same SHA-256 token as fetchUserInfo,
     * but to the login-check endpoint; LoginPhoneResponseListener receives both the response and
     * the phone.
     */
    public static void checkPhoneNumber(Login loginActivity, String phone) {

        loginActivity.loadingDialog.show();

        ANRequest.PostRequestBuilder userRequestBuilder = new ANRequest.PostRequestBuilder(MainActivity.baseUrl + "management/checkphonenumber/indexforcheckinglogin.php/?");
        userRequestBuilder.addBodyParameter("phone", phone);
        String salt = phone + MainActivity.tokenKey;
        String token = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(salt.getBytes());
            BigInteger bigInt = new BigInteger(1, hash);
            token = bigInt.toString(16);
            while (token.length() < 64) {
                token = "0" + token;
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        userRequestBuilder.addBodyParameter("token", token);
        userRequestBuilder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest(userRequestBuilder);
        request.getAsJSONArray(new LoginPhoneResponseListener(loginActivity, phone));

    }

    public static void applyLocale(Login loginActivity, String lang) {
        loginActivity.setLocale(lang);
    }

    /**
     * Builds the language dialog without showing it; LanguageChangeListener reacts to the radio
     * choice.
     */
    public void showLanguageDialog() {
        View languageview = LayoutInflater.from(this).inflate(R.layout.languagechoosealert, null);
        RadioGroup radioGroup = languageview.findViewById(R.id.radiogropp);
        radioGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setView(languageview);
        languageDialog = builder2.create();
        languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        languageDialog.setCancelable(false);
    }

    public void saveLanguage(String s) {
        SharedPreferences sharedpreferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("chooselanguage", s);
        // commit writes synchronously, so getSavedLanguage sees the new value as soon as this
        // returns.
        editor.commit();
    }

    public final void setLocale(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The tag is lowercased, so "ENG" and "eng" give the same locale.
        conf.setLocale(new Locale(lang.toLowerCase()));
        // Updates this activity's resources; views already inflated keep their text until they are
        // inflated again.
        res.updateConfiguration(conf, dm);
    }

    public String getSavedLanguage() {
        SharedPreferences pref = getSharedPreferences("language", Context.MODE_PRIVATE);
        String language = pref.getString("chooselanguage", "");
        return language;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account is fetched only for this activity's request code, a successful result and an
        // existing access token.
        if (requestCode == Login.requestCode && resultCode == RESULT_OK && AccountKit.getCurrentAccessToken() != null) {
            AccountKit.getCurrentAccount(new LoginAltRequestCallback(this));
        }
    }
}
