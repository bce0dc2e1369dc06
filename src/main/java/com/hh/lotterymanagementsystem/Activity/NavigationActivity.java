/*
 * Runs the main screen after sign-in: onCreate copies the shop details from the launching intent
 * into static fields, requests the volume list, builds the loading, expiry and language dialogs,
 * and shows SaleFragment. The drawer's item handler then either swaps a fragment into the frame,
 * starts another activity, opens a dialog, or posts a request whose reply goes to a callback
 * object that is given this activity. sendFeedback and the sell check both read the static
 * shopPhone and show loadingDialog. Because of that, onCreate has to run before either of them.
 */
package com.hh.lotterymanagementsystem.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import app.lottery.listener.NavigationDrawerToggleListener;
import app.lottery.listener.SellCheckCallback;
import app.lottery.listener.SubmitTextClickListener;
import app.lottery.listener.FeedbackCallback;
import app.lottery.listener.NavigationLanguageChangeListener;
import app.lottery.listener.OpenFragmentClickListener;
import app.lottery.listener.DismissClickListener;
import app.lottery.listener.VolumeSyncCallback;
import app.lottery.screens.SaleFragment;
import app.lottery.screens.SalesFragment;
import app.lottery.screens.AboutFragment;
import app.lottery.screens.FaqFragment;
import app.lottery.screens.ProfileFragment;
import app.lottery.screens.ExportedPdfFragment;
import app.lottery.screens.DeleteTicketsByVolumeFragment;
import app.lottery.screens.AddTicketToSoldFragment;
import app.lottery.db.LotteryDatabase;

import com.google.android.material.navigation.NavigationView;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    public LotteryDatabase helper;
    /**
     * These are filled in onCreate from the intent extras. Being static, they can be read without
     * an instance, and they keep the values from the most recently created activity.
     */
    public static String shopName,shopPhone,userId,createDate,townName,stateName;
    /**
     * The loading, expiry and language dialogs are built once during onCreate. feedbackDialog is
     * rebuilt every time the feedback item is chosen.
     */
    public android.app.AlertDialog loadingDialog,feedbackDialog,expireDialog,languageDialog;
    public ImageView profileImage;

    /**
     * Shows the loading dialog and posts the message with shopPhone appended and no separator, so
     * "Hi" with phone "123" is sent as "Hi123". The reply goes to FeedbackCallback, and nothing in
     * this method dismisses the dialog. onCreate must have run first, since it sets loadingDialog
     * and shopPhone.
     */
    public static void sendFeedback(NavigationActivity activity, String message){
        activity.loadingDialog.show();
        String url = MainActivity.baseUrl + "insertorupdate/insertfeedback/?";
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);
        requestBuilder.addBodyParameter("des", message + shopPhone);
        requestBuilder.addBodyParameter("name", "lotterymanagementoffline");
        requestBuilder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest(requestBuilder);
        FeedbackCallback listener = new FeedbackCallback(activity);
        request.getAsString(listener);
    }

    /**
     * Lowercases the code, so "ENG" becomes "eng", and changes the shared Resources configuration
     * in place. Text already on screen keeps its old language; only resources loaded afterwards
     * use the new locale. The choice is not stored here; saveLanguage does that separately.
     */
    public static void changeLocale(NavigationActivity activity, String lang)
    {
        String languageToLoad  = lang; 
        
        Locale locale = new Locale(languageToLoad.toLowerCase());
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        profileImage=findViewById(R.id.imageView2);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        helper=new LotteryDatabase(this);

        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the reads below would then throw.
        Bundle b = getIntent().getExtras();
        shopName=b.getString("shopname");
        shopPhone=b.getString("shopphone");
        userId=b.getString("suid");
        createDate=b.getString("createdate");
        townName=b.getString("townname");
        stateName=b.getString("statename");

        // Requests the volume list without any body parameters. The call is asynchronous and
        // VolumeSyncCallback handles the reply.
        String url = MainActivity.baseUrl + "management/getvolume/";
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);

        requestBuilder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest(requestBuilder);
        request.getAsJSONArray(new VolumeSyncCallback(this));

        // The loading dialog is built before any menu choice can show it. Its transparent window
        // background leaves only the inflated layout visible.
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.loadingalert,null);
        android.app.AlertDialog.Builder b2 = new android.app.AlertDialog.Builder(this);
        b2.setView(textEntryView);
        loadingDialog=b2.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Both dialogs are built up front so their button and radio listeners are already attached
        // when they are shown later.
        initExpireDialog();
        initLanguageDialog();

        // Sets the first screen. The nav_home item shows the same fragment.
        showFragment(new SaleFragment());

        profileImage.setOnClickListener(new NavigationDrawerToggleListener(this,drawer));




    }

    /**
     * replace removes whatever fragment the frame currently holds. The transaction is not added to
     * the back stack, so Back never returns to the previous fragment; it only closes the drawer or
     * leaves the activity.
     */
    public void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framelayout,fragment);
        transaction.commit();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        int id = item.getItemId();
        Fragment fragment=null;
        if (id == R.id.nav_home) {

                fragment=new SaleFragment();
                showFragment(fragment);

        } else if (id == R.id.nav_gallery) {


                fragment=new SalesFragment();
                showFragment(fragment);

        } else if (id == R.id.nav_slideshow) {


            fragment=new ProfileFragment();
            showFragment(fragment);

        } else if (id == R.id.nav_tools) {

           Intent intent=new Intent(this,Result.class);
           startActivity(intent);

        } else if (id == R.id.nav_share) {


        } else if (id == R.id.nav_send) {
            fragment=new ExportedPdfFragment();
            showFragment(fragment);

        }
        else if(id==R.id.usertype){
            fragment=new DeleteTicketsByVolumeFragment();
            showFragment(fragment);


        }
        else if(id==R.id.addtosaleticket){
            fragment=new AddTicketToSoldFragment();
            showFragment(fragment);
        }
        else if(id==R.id.about){
            fragment=new AboutFragment();
            showFragment(fragment);
        }
        else if(id==R.id.feedback){

            // A fresh dialog and EditText are inflated on each choice, replacing the previous
            // feedbackDialog. The submit listener reads this particular EditText.
            LayoutInflater factory = LayoutInflater.from(this);
            final View textEntryView = factory.inflate(R.layout.feedback,null);
            android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
            b.setView(textEntryView);
            EditText edt=textEntryView.findViewById(R.id.editText);
            Button btn=textEntryView.findViewById(R.id.sentfeedbtn);
            feedbackDialog =b.create();
            feedbackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            btn.setOnClickListener(new SubmitTextClickListener(this,edt));
            feedbackDialog.show();

        }

        else if(id==R.id.faq){
            fragment=new FaqFragment();
            showFragment(fragment);

        }
        else if(id==R.id.sell){
            // Runs the expiry check. The request carries the phone and a token, which is the hex
            // form of a SHA-256 digest of the phone followed by MainActivity.tokenKey. getBytes
            // uses the platform default charset, which is UTF-8 on Android.
            String phonestr=shopPhone;

            loadingDialog.show();

            String url = MainActivity.baseUrl + "management/checkexpiredate/";
            ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);
            requestBuilder.addBodyParameter("phone",phonestr);
            String keys=phonestr+MainActivity.tokenKey;

            String token="";
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                byte[] messageDigest = md.digest(keys.getBytes());
                // Convert byte array into signum representation
                BigInteger no = new BigInteger(1, messageDigest);
                // Convert message digest into hex value
                token = no.toString(16);
                while (token.length() < 32) {
                    token = "0" + token;
                }

            }
            catch (NoSuchAlgorithmException ex) {
                // SHA-256 is a required MessageDigest algorithm on Java platforms, so this branch
                // only wraps the checked exception as an unchecked one.
                throw new RuntimeException(ex);
            }
            requestBuilder.addBodyParameter("token",token);

            requestBuilder.setPriority(Priority.HIGH);
            ANRequest request = new ANRequest(requestBuilder);
            request.getAsJSONArray(new SellCheckCallback(this));


        }
        else if(id==R.id.language){
            languageDialog.show();

        }
        else if(id==R.id.backupfile){
            Intent intent=new Intent(this,ImportJson.class);
            startActivity(intent);
        }








        // This runs for every item, including the ones with no action, so the drawer always closes
        // after a tap.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }









    /**
     * Only builds the dialog; the language menu item shows it. Checking a radio button fires
     * NavigationLanguageChangeListener, which receives this activity.
     */
    public void initLanguageDialog(){
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.languagechoosealert,null);
        RadioGroup rg=textEntryView.findViewById(R.id.radiogropp);
        rg.setOnCheckedChangeListener(new NavigationLanguageChangeListener(this));


        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
        b.setView(textEntryView) ;

        languageDialog=b.create();
        languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);






    }

    /**
     * commit writes synchronously. The "chooselanguage" key in the "language" preferences is the
     * same one Register.getSavedLanguage reads at startup.
     */
    public void saveLanguage(String lang){
        SharedPreferences shared=getSharedPreferences("language",MODE_PRIVATE);
        SharedPreferences.Editor myeditor= shared.edit();
        myeditor.putString("chooselanguage",lang);
        myeditor.commit();

    }
  /**
   * Builds the dialog and wires its two buttons to listeners that receive this activity. Nothing
   * in this class shows the dialog.
   */
  public void initExpireDialog(){

      LayoutInflater factory = LayoutInflater.from(this);
      final View textEntryView = factory.inflate(R.layout.expire_alert,null);
      android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
      Button okbtn,cancelbtn;
      okbtn=textEntryView.findViewById(R.id.okbtn);
      cancelbtn=textEntryView.findViewById(R.id.cancelbtn);
      b.setView(textEntryView);
      expireDialog =b.create();
      expireDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      okbtn.setOnClickListener(new OpenFragmentClickListener(this));
      cancelbtn.setOnClickListener(new DismissClickListener(this));
  }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }






}
