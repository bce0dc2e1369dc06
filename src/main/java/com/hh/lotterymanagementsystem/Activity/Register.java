/*
 * Runs the shop registration screen. It applies the saved language before inflating, prefills the
 * phone from the intent, and requests the state list; choosing a state requests that state's
 * towns. The register button validates the form, stores the name, phone and chosen state and town
 * ids, and starts phone verification through AccountKit. A successful result is passed to
 * PhoneVerifyCallback. fetchUserInfo and registerOfflineUser post signed requests whose replies go
 * to LoginCallback and StatusCallback; these callbacks, like the state and town callbacks, receive
 * the activity itself, and the public fields are the state they share with it.
 */
package com.hh.lotterymanagementsystem.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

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
import app.data.IdHolder;
import app.lottery.db.CustomToast;
import app.lottery.listener.PolicyClickListener;
import app.lottery.listener.RegionSelectedListener;
import app.lottery.listener.TownListCallback;
import app.lottery.listener.StateListCallback;
import app.lottery.listener.PhoneVerifyCallback;
import app.lottery.listener.StatusCallback;
import app.lottery.listener.LoginCallback;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class Register extends AppCompatActivity implements View.OnClickListener {
    public TextView policyLink;
    public AlertDialog loadingDialog;
    public TextInputEditText shopNameEdit,shopPhoneEdit;
   public CheckBox termsCheckBox;
    public Button registerButton;
    public Spinner stateSpinner,townSpinner;
    /**
     * onClick uses spinner positions directly as indexes into states and towns. These lists
     * therefore have to be in the same order as the spinner entries, or the wrong id is sent.
     */
    public List<IdHolder> states,towns;
    public List<String> stateNames,townNames;
    /**
     * fullPhone stays empty until a register click passes validation.
     */
    public String userPhone,shopName,phone,stateId,townId,fullPhone="";
    /**
     * The same value tags the verification launch in phoneLogin and is matched in
     * onActivityResult.
     */
    public static int requestCode=99;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the layout inflates in the saved language.
        // With nothing saved, getSavedLanguage returns "", neither branch runs, and the device
        // locale stays in effect.
        if(getSavedLanguage().equals("eng")){
            setLocale("eng");
        }
        else if(getSavedLanguage().equals("my")){
            setLocale("my");
        }


        setContentView(R.layout.activity_register);



        Bundle extras=getIntent().getExtras();
        states=new ArrayList<>();
        towns=new ArrayList<>();
        shopNameEdit=findViewById(R.id.shopnameedt);
        shopPhoneEdit=findViewById(R.id.shopphoneedt);
        termsCheckBox=findViewById(R.id.checkBox);
        townSpinner =findViewById(R.id.townsp);
        stateSpinner=findViewById(R.id.statesp);
        // Extras must include "phone"; it only prefills the field, and the user can still edit it.
        shopPhoneEdit.setText(extras.getString("phone"));
        policyLink=findViewById(R.id.textView36);


        // Requests the states as soon as the screen opens. StateListCallback receives this
        // activity to use the reply.
        String url = MainActivity.baseUrl + "management/state/";
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);

        requestBuilder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest(requestBuilder);
        request.getAsJSONArray(new StateListCallback(this));





        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.loadingalert,null);
        AlertDialog.Builder b2 = new AlertDialog.Builder(this);
        b2.setView(textEntryView);
        loadingDialog=b2.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The loading dialog cannot be dismissed by Back or by touching outside it.
        loadingDialog.setCancelable(false);
        registerButton=findViewById(R.id.registerbtn);
        registerButton.setOnClickListener(this);
        policyLink.setOnClickListener(new PolicyClickListener(this));
        // Selecting a state goes through RegionSelectedListener, which receives this activity.
        stateSpinner.setOnItemSelectedListener(new RegionSelectedListener(this));









    }

    /**
     * A static entry point that simply calls loadTownships on the given instance.
     */
    public static void loadTownsForState(Register register, int stateId) {
        register.loadTownships(stateId);
    }

    /**
     * Same approach as NavigationActivity.changeLocale: the code is lowercased and the shared
     * Resources configuration is updated, which affects only views inflated afterwards.
     */
    public final void setLocale(String lang) {

        String languageToLoad = lang; 









        Locale locale = new Locale(languageToLoad.toLowerCase());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);




    }
    /**
     * Returns "" when no language has ever been saved.
     */
    public String getSavedLanguage(){
        SharedPreferences shared=getSharedPreferences("language", MODE_PRIVATE);
        String lang=shared.getString("chooselanguage","");
        return lang;
    }


    /**
     * Reads the phone field, which is why onClick assigns phone before calling this. The
     * LinkedHashSet keeps Facebook ahead of SMS in insertion order and is sized to the number of
     * channel values. The number is prefilled with the same "+959" prefix that onClick uses for
     * fullPhone. TOKEN asks for an access token to be returned, which onActivityResult checks.
     */
    public void phoneLogin(final View view) {
        final Intent intent = new Intent(getApplicationContext(), AccountKitActivity.class);

        LoginType loginType = LoginType.PHONE;






        AccountKitActivity.ResponseType responseType = AccountKitActivity.ResponseType.TOKEN;
        final LinkedHashSet channels =new LinkedHashSet(NotificationChannel.values().length);
        channels.add(NotificationChannel.FACEBOOK);
        channels.add(NotificationChannel.SMS);
        PhoneNumber phoneObj = new PhoneNumber("+959",phone,null);
        final ThemeUIManager manager=new ThemeUIManager(-1);
        // The manager is wrapped when it also implements AdvancedUIManager
        UIManager uiManager = manager instanceof AdvancedUIManager ? new AdvancedUIManagerWrapper((AdvancedUIManager) manager, -1) : manager;

        final AccountKitConfiguration configuration =
                new AccountKitConfiguration(uiManager,
                        null,
                        channels,
                        null,
                        null,
                        phoneObj,
                        loginType,
                        true,
                        responseType,
                        null,
                        null,
                        true,
                        false,
                        null);

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
        // The result comes back to onActivityResult tagged with requestCode.
        startActivityForResult(intent,requestCode);

    }

    /**
     * Only the verification launch ending with RESULT_OK is acted on; any other result is ignored.
     * If a token exists, the account is fetched asynchronously into PhoneVerifyCallback. If not,
     * the activity finishes.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==Register.requestCode && resultCode == RESULT_OK){
            if(AccountKit.getCurrentAccessToken()!=null){
                AccountKit.getCurrentAccount(new PhoneVerifyCallback(this));
            }
            else{
                finish();

            }



        }

    }


    /**
     * All four checks always run, so every empty field gets its own error at once. With the terms
     * box unchecked, the mustallow CustomToast is created, and because agree stays false the
     * fillall one is created as well.
     */
    public void onClick(View v) {
        Boolean shopphone=false;
        Boolean shopname=false;
        Boolean agree=false;
        Boolean spinnerposition=false;

        if(v.getId()==R.id.registerbtn){
            if(shopPhoneEdit.getText().toString().equals("")){
                shopPhoneEdit.setError(getResources().getString(R.string.enterphone));

            }
            else{
                shopphone=true;
            }
            if(shopNameEdit.getText().toString().equals("")){
                shopNameEdit.setError(getResources().getString(R.string.shopname));

            }
            else{
                shopname=true;
            }
            if(!termsCheckBox.isChecked()){
                CustomToast ct=new CustomToast(getApplicationContext(),getResources().getString(R.string.mustallow),R.drawable.ic_info_outline_red_24dp,"#f44336");
            }
            else{
                agree=true;
            }
            // Both places must be chosen, so their lists must have loaded and hold one.
            spinnerposition=stateSpinner.getSelectedItemPosition()>=0&&townSpinner.getSelectedItemPosition()>=0;

            if(shopphone&shopname&agree&spinnerposition){
                shopName=shopNameEdit.getText().toString();
                phone=shopPhoneEdit.getText().toString();
                // Prefixing "" turns the id into a string, so id 3 becomes "3".
                stateId=""+states.get(stateSpinner.getSelectedItemPosition()).id;

                townId=""+towns.get(townSpinner.getSelectedItemPosition()).id;
                // phoneLogin only starts the activity, and its result is delivered later on the
                // main thread, so fullPhone is already set by then. For example, phone "123" gives
                // "+959123".
                phoneLogin(v);
                fullPhone="+959"+phone;


            }
            else{
                CustomToast ct=new CustomToast(getApplicationContext(),getResources().getString(R.string.fillall),R.drawable.ic_info_outline_red_24dp,"#f44336");

            }
        }
    }





    /**
     * The state id is sent as a string, so 7 becomes "7". TownListCallback receives this activity.
     */
    public final void loadTownships(int i) {

        String url = MainActivity.baseUrl + "management/town/";
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);
        requestBuilder.addBodyParameter("stateid",i+"");
        requestBuilder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest(requestBuilder);
        request.getAsJSONArray(new TownListCallback(this));



    }


    /**
     * Shows the cancel-proof loading dialog and asks for the user record. The token is the hex
     * SHA-256 of userPhone followed by tokenKey. userPhone must hold the verified number before
     * this runs, since onClick fills phone rather than userPhone.
     */
    public void fetchUserInfo(){
        loadingDialog.show();
        String url = MainActivity.baseUrl + "management/getuserinfo/indexforofflineuser.php/?";
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);

        requestBuilder.addBodyParameter("phone",userPhone);
        String keys=userPhone+MainActivity.tokenKey;
        String token="";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] messageDigest = md.digest(keys.getBytes());
            // Convert byte array into signum representation
            BigInteger no = new BigInteger(1, messageDigest);
            // Convert message digest into hex value
            token = no.toString(16);
            // toString(16) drops leading zeros, and a SHA-256 digest is 64 hex digits. A digest
            // whose first byte is 0x0a yields 63 characters, and one "0" restores the full length.
            while (token.length() < 64) {
                token = "0" + token;
            }

        }
        catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
        requestBuilder.addBodyParameter("token",token);

        requestBuilder.setPriority(Priority.HIGH);


        ANRequest request=new ANRequest(requestBuilder);
        request.getAsJSONArray(new LoginCallback(this));





    }
    /**
     * Sends the name and the state and town ids stored by onClick, plus userPhone. No loading
     * dialog is shown here. The token hashes shopName, then userPhone, then tokenKey in that
     * order, so changing the order changes the digest. The reply goes to StatusCallback.
     */
    public void registerOfflineUser(){
        String url = MainActivity.baseUrl + "management/registerforofflineuser/";
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);

        requestBuilder.addBodyParameter("phone",userPhone);
        requestBuilder.addBodyParameter("name",shopName);
        requestBuilder.addBodyParameter("state",stateId);
        requestBuilder.addBodyParameter("township",townId);
        requestBuilder.addBodyParameter("type","0");
        String keys=shopName+userPhone+MainActivity.tokenKey;

        String token="";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] messageDigest = md.digest(keys.getBytes());
            // Convert byte array into signum representation
            BigInteger no = new BigInteger(1, messageDigest);
            // Convert message digest into hex value
            token = no.toString(16);
            // Restores the leading zeros that toString(16) drops, so the token always has the full
            // 64 hex digits of the digest.
            while (token.length() < 64) {
                token = "0" + token;
            }

        }
        catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
        requestBuilder.addBodyParameter("token",token);

        requestBuilder.setPriority(Priority.HIGH);




        ANRequest request=new ANRequest(requestBuilder);
        request.getAsJSONArray(new StatusCallback(this));
    }
}
