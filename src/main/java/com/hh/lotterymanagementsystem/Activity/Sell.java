/*
 * Collects lottery ticket rows in memory for one sale, then writes them to the database in a
 * single transaction. onCreate applies the stored language, builds the retry, loading and customer
 * dialogs, fills the volume spinner from LotteryDatabase and the character spinner from charList,
 * and attaches listener objects that are each handed the activity so they can read and change its
 * public fields. Rows enter the shared tickets list through addTicket or addTicketRange; both stop
 * adding at ticketLimit and refresh the adapter and the count label. SaveSalesTask inserts every
 * row under a parent id and volume name, then clears the form and the list and rewinds the motion
 * layout. A back press while rows are pending goes through showExitDialogUnsaved instead of
 * closing.
 */
package com.hh.lotterymanagementsystem.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.text.core.common.font.util.FontConverter;

import app.callback.DeleteListener;
import app.adapter.TicketAdapter;
import app.data.TicketRow;
import app.data.VolumeItem;
import app.lottery.db.CustomToast;
import app.lottery.db.LotteryDatabase;
import app.lottery.listener.CardVisibilityListener;
import app.lottery.listener.SellActionClickListener;
import app.lottery.listener.SellAddClickListener;
import app.lottery.listener.SellAmountClickListener;
import app.lottery.listener.SellAmountWatcher;
import app.lottery.listener.SellBackClickListener;
import app.lottery.listener.SellCancelDialogListener;
import app.lottery.listener.SellDatePickListener;
import app.lottery.listener.SellDiscountWatcher;
import app.lottery.listener.SellDismissClickListener;
import app.lottery.listener.SellEndWatcher;
import app.lottery.listener.SellExitDialogListener;
import app.lottery.listener.SellImportClickListener;
import app.lottery.listener.SellNoopClickListener;
import app.lottery.listener.SellRadioChangeListener;
import app.lottery.listener.SellRangeAddClickListener;
import app.lottery.listener.SellSaveListener;
import app.lottery.listener.SellSlotFourListener;
import app.lottery.listener.SellSlotNineListener;
import app.lottery.listener.SellSlotThirtyEightListener;
import app.lottery.listener.SellSlotTwoListener;
import app.lottery.listener.SellSpinnerListener;
import app.lottery.listener.SellSpinnerUpdateListener;
import app.lottery.listener.SellSubmitClickListener;
import app.lottery.listener.SellToggleListener;
import app.lottery.listener.SellTotalWatcher;
import app.lottery.listener.SellViewListener;

import com.google.android.material.textfield.TextInputEditText;
import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements DeleteListener, whose onDelete rewrites the count label from the current list size.
 */
public class Sell extends AppCompatActivity implements DeleteListener {
    /**
     * Set back to true on every onPause.
     */
    public Boolean enabled = true;
    /**
     * Upper bound on tickets.size(), checked before each row is appended by addTicket and
     * addTicketRange.
     */
    public int ticketLimit = 10000;
    public TextView minGalarTv;
    public AlertDialog loadingDialog;
    public TextInputEditText sellPriceEdt, percentEdt;
    public TextView threeTicketTv;
    public TextView fiveTicketTv;
    public AlertDialog sellDialog;
    public Button diffCharBtn;
    public TextView totalTicketTv;
    public TextView priceLabelTv;
    public TextView discountedPriceTv;
    public TextView infoTv;
    public Button sellNowBtn;
    public AlertDialog datePickerDialog;
    public AlertDialog retryDialog;

    public TextView tenTicketTv;
    public TextView otherTicketTv;
    public Spinner toCharSpinner;
    /**
     * Filled in onCreate and attached only to fromCharSpinner there.
     */
    public String[] charList;
    public TextView totalPriceTv;
    public ImageView secondIconView, thirdIconView, fourthIconView, firstIconView;
    public TextView datePickerTv;
    public EditText equalNumFromEdt, equalNumFromSecondEdt;
    public MotionLayout motionLayout;
    public EditText diffNumFromEdt, equalNumToEdt;
    public Button generateBtn;
    public Button confirmBtn;
    public Button addTicketBtn;
    public RadioGroup typeRg;
    public Spinner volumeSpinner;
    public Spinner fromCharSpinner;
    public HorizontalScrollView ticketScroll;
    public EditText equalCharEdt, equalCharSecondEdt;
    /**
     * Assigned once in onCreate and handed to TicketAdapter; later code changes it in place with
     * add and clear, then calls notifyDataSetChanged on the adapter.
     */
    public List<TicketRow> tickets;
    public LotteryDatabase dbHelper;
    public RecyclerView sellList;
    /**
     * Held as a raw RecyclerView.Adapter, so code here uses only notifyDataSetChanged.
     */
    public RecyclerView.Adapter ticketAdapter;
    /**
     * Inflated customer layout; the customer, price and discount fields below are looked up inside
     * it, and sellDialog displays it.
     */
    public View customerView;
    public int maxDigits = 2;
    public TextView summaryTv;
    public TextInputEditText customerNameEdt, customerPhoneEdt, otherDescriptionEdt;

    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // The locale is applied before setContentView so the inflated layout picks up the chosen
        // language's strings. Any other stored value, including the empty default from
        // getLanguage, leaves the configuration as it is.
        if (this.getLanguage().equals("eng")) {
            setLocale("eng");
        } else if (this.getLanguage().equals("my")) {
            setLocale("my");
        }
        setContentView(com.hh.lotterymanagementsystem.R.layout.activity_sell);
        // If the intent has no extras, getExtras() returns null and the empty catch absorbs the
        // exception, so the screen still opens.
        try {
            String date = getIntent().getExtras().getString("date");
        } catch (Exception e) {
        }
        View alertView = LayoutInflater.from(this).inflate(R.layout.tryagain_alert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(Sell.this);
        builder.setView(alertView);
        Button confirmButton = alertView.findViewById(R.id.try_again_btn);

        retryDialog = builder.create();
        retryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back presses and outside taps leave it open; its only control is the
        // button wired to SellDismissClickListener.
        retryDialog.setCancelable(false);
        confirmButton.setOnClickListener(new SellDismissClickListener(Sell.this));


        // Created before getAllVolumes below, which needs it; built from the application context.
        dbHelper = new LotteryDatabase(getApplicationContext());
        View view = LayoutInflater.from(this).inflate(R.layout.loadingalert, null);

        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setView(view);

        loadingDialog = builder2.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable; SaveSalesTask shows it in onPreExecute and dismisses it in
        // onPostExecute.
        loadingDialog.setCancelable(false);
        tickets = new ArrayList<>();
        // Position 0 holds a prompt from string resources, so a real character choice has a
        // position of 1 or more; every later entry is a one- or two-character string written as
        // Unicode escapes.
        charList = new String[]{"" + this.getString(R.string.charr), "\u1000", "\u1001", "\u1002",
                "\u1003", "\u1004", "\u1005", "\u1006", "\u1007", "\u1008", "\u100a", "\u100b", "\u100c", "\u100d",
                "\u100e", "\u100f", "\u1010", "\u1011", "\u1012", "\u1013", "\u1014", "\u1015", "\u1016", "\u1017",
                "\u1018", "\u1019", "\u101a", "\u101b", "\u101c", "\u101d", "\u101e", "\u101f", "\u1020", "\u1021",
                "\u1000\u1000", "\u1000\u1001", "\u1000\u1002", "\u1000\u1003", "\u1000\u1004", "\u1000\u1005",
                "\u1000\u1006", "\u1000\u1007", "\u1000\u1008", "\u1000\u100a", "\u1000\u100b", "\u1000\u100c",
                "\u1000\u100d", "\u1000\u100e", "\u1000\u100f", "\u1000\u1010", "\u1000\u1011", "\u1000\u1012",
                "\u1000\u1013", "\u1000\u1014", "\u1000\u1015", "\u1000\u1016", "\u1000\u1017", "\u1000\u1018",
                "\u1000\u1019", "\u1000\u101a", "\u1000\u101b", "\u1000\u101c", "\u1000\u101d", "\u1000\u101e",
                "\u1000\u101f", "\u1000\u1020", "\u1000\u1021"};
        firstIconView = findViewById(R.id.imageView6);
        secondIconView = findViewById(R.id.imageView7);
        ticketScroll = findViewById(R.id.hscroll);
        volumeSpinner = findViewById(R.id.spinner);
        thirdIconView = findViewById(R.id.imageView16);
        motionLayout = findViewById(R.id.mm);
        fourthIconView = findViewById(R.id.imageView12);
        threeTicketTv = findViewById(R.id.tic3);
        fiveTicketTv = findViewById(R.id.tic5);
        tenTicketTv = findViewById(R.id.tic10);
        minGalarTv = findViewById(R.id.mingalartic);

        List<String> categories = new ArrayList<>();
        List<VolumeItem> volumeItems = dbHelper.getAllVolumes();
        // The prompt occupies index 0, so spinner position i + 1 matches volumeItems.get(i); with
        // two volumes the adapter holds three entries.
        categories.add(getResources().getString(R.string.selectvolume));
        for (int i = 0; i < volumeItems.size(); i++) {

            String name = "";
            // Only the "eng" setting shows raw names; every other value, including an empty one,
            // passes each name through FontConverter.convert.
            if (this.getLanguage().equals("eng")) {
                name = volumeItems.get(i).name;
            } else {
                name = FontConverter.convert(volumeItems.get(i).name);
            }
            categories.add(name);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, categories);

        volumeSpinner.setAdapter(dataAdapter);
        datePickerTv = findViewById(R.id.datepickerTv);
        summaryTv = findViewById(R.id.textView47);
        equalCharEdt = findViewById(R.id.eqCharedt);
        equalNumFromEdt = findViewById(R.id.eqNumFromEdt);
        addTicketBtn = findViewById(R.id.exptopdfbtn);
        infoTv = findViewById(R.id.textView79);
        equalCharSecondEdt = findViewById(R.id.eqCharedtt);
        equalNumFromSecondEdt = findViewById(R.id.eqNumFromEdtt);
        equalNumToEdt = findViewById(R.id.eqNumToEdt);
        generateBtn = findViewById(R.id.generateBtn);
        diffCharBtn = findViewById(R.id.diffcharbtn);
        fromCharSpinner = findViewById(R.id.fromCharSpp);
        toCharSpinner = findViewById(R.id.toCharSpp);
        diffNumFromEdt = findViewById(R.id.diffNumFromEdt);
        ArrayAdapter<String> charDataAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, charList);
        fromCharSpinner.setAdapter(charDataAdapter);
        confirmBtn = findViewById(R.id.button2);
        typeRg = findViewById(R.id.typeRg);
        ConstraintLayout justOneCL = findViewById(R.id.justonetCL);
        ConstraintLayout equalCharCl = findViewById(R.id.equalcharCl);
        ConstraintLayout diffCharCl = findViewById(R.id.diffcharCl);
        sellList = findViewById(R.id.sellRv);

        // The adapter is stored in ticketAdapter and set on the RecyclerView in one expression; it
        // receives the activity and the same tickets list instance.
        sellList.setAdapter(ticketAdapter = new TicketAdapter(this, tickets));
        customerView = LayoutInflater.from(this).inflate(R.layout.customer_info_alert, null);
        ConstraintLayout constraintLayout = customerView.findViewById(R.id.constraintLayout);
        ConstraintLayout adcon = customerView.findViewById(R.id.adcon);
        RadioGroup radioGroup = customerView.findViewById(R.id.radioGroupDiscount);
        // The default discount option is checked before the listener is attached at the next step,
        // so this initial check does not reach CardVisibilityListener.
        radioGroup.check(R.id.radioButton);
        customerNameEdt = customerView.findViewById(R.id.customernameedt);
        customerPhoneEdt = customerView.findViewById(R.id.customerphoneedt);
        otherDescriptionEdt = customerView.findViewById(R.id.otherdescriptionedt);
        sellPriceEdt = customerView.findViewById(R.id.sellpriceedt);
        totalTicketTv = customerView.findViewById(R.id.totaltickettv);
        sellNowBtn = customerView.findViewById(R.id.sellnowbtn);

        AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
        builder3.setView(customerView);

        // Built once and reused for each sale; showSellDialog refreshes the ticket count before
        // showing it.
        sellDialog = builder3.create();
        sellDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        priceLabelTv = customerView.findViewById(R.id.textView29);
        totalPriceTv = customerView.findViewById(R.id.totalpricetv);
        discountedPriceTv = customerView.findViewById(R.id.afterdiscountpricetv);
        percentEdt = customerView.findViewById(R.id.percentedt);
        // SellSaveListener gets the discount radio group along with the activity.
        sellNowBtn.setOnClickListener(new SellSaveListener(Sell.this, radioGroup));
        // Price and percent edits are watched so the total and discounted price views in
        // customerView can be recomputed through the activity's fields.
        sellPriceEdt.addTextChangedListener(new SellTotalWatcher(Sell.this));
        percentEdt.addTextChangedListener(new SellDiscountWatcher(Sell.this));

        // radio group event
        radioGroup.setOnCheckedChangeListener(new CardVisibilityListener(Sell.this, constraintLayout));
        // Every listener below takes the activity as its first constructor argument, so it reaches
        // views and state through the public fields declared above.
        datePickerTv.setOnClickListener(new SellViewListener(Sell.this));
        thirdIconView.setOnClickListener(new SellNoopClickListener(Sell.this));
        firstIconView.setOnClickListener(new SellToggleListener(Sell.this));
        threeTicketTv.setOnClickListener(new SellSlotTwoListener(Sell.this));
        fiveTicketTv.setOnClickListener(new SellSlotFourListener(Sell.this));
        tenTicketTv.setOnClickListener(new SellSlotNineListener(Sell.this));
        minGalarTv.setOnClickListener(new SellSlotThirtyEightListener(Sell.this));
        otherTicketTv = findViewById(R.id.othertic);
        otherTicketTv.setOnClickListener(new SellAmountClickListener(Sell.this));


        fourthIconView.setOnClickListener(new SellImportClickListener(Sell.this));
        // Receives the three mode layouts, one for each choice in typeRg.
        typeRg.setOnCheckedChangeListener(new SellRadioChangeListener(Sell.this, justOneCL, equalCharCl, diffCharCl));
        secondIconView.setOnClickListener(new SellBackClickListener(Sell.this));
        fromCharSpinner.setOnItemSelectedListener(new SellSpinnerListener(Sell.this));
        diffCharBtn.setOnClickListener(new SellAddClickListener(Sell.this));
        volumeSpinner.setOnItemSelectedListener(new SellSpinnerUpdateListener(Sell.this));
        addTicketBtn.setOnClickListener(new SellSubmitClickListener(Sell.this));
        generateBtn.setOnClickListener(new SellRangeAddClickListener(Sell.this));

        // Text watchers on the second equal-char number field and the range end field.
        equalNumFromSecondEdt.addTextChangedListener(new SellAmountWatcher(Sell.this));
        equalNumToEdt.addTextChangedListener(new SellEndWatcher(Sell.this));

        confirmBtn.setOnClickListener(new SellActionClickListener(Sell.this));
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
        // Resets the flag whenever the activity leaves the foreground.
        enabled = Boolean.valueOf(true);
    }


    public void onStart() {
        super.onStart();
    }


    /**
     * show dialog
     */

    public static void showSellDialog(Sell sell) {

        sell.totalTicketTv.setText(sell.tickets.size() + "");
        sell.sellDialog.show();
    }

    /**
     * show date picker dialog
     *
     * @param view
     */
    public final void showDatePicker(View view) {
        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.datepickerlayout, null);
        DatePicker picker = v.findViewById(R.id.picker);
        TextView okBtn = v.findViewById(R.id.okbtn);
        AlertDialog.Builder builder2 = new AlertDialog.Builder(view.getContext());
        builder2.setView(v);

        datePickerDialog = builder2.create();
        datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        okBtn.setOnClickListener(new SellDatePickListener(Sell.this, picker));
        datePickerDialog.show();
    }

    /**
     * Static forwarders like this one and the two below let code that holds a Sell reference call
     * the instance method.
     */
    public static void showExitDialog(Sell sell) {
        sell.showExitDialogUnsaved();
    }

    public static void openDatePicker(Sell sell, View view) {
        sell.showDatePicker(view);
    }

    /**
     * Arguments pass through unchanged as prefix, start number and end number.
     */
    public static void addRangeForSell(Sell sell, String str, String num, String to) {
        sell.addTicketRange(str, num, to);
    }

    /**
     * Returns the "chooselanguage" preference, or "" when none has been saved.
     */
    public String getLanguage() {
        SharedPreferences sharedPreferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        String lan = sharedPreferences.getString("chooselanguage", "");
        return lan;
    }

    /**
     * Lowercases the tag before building the Locale, so "ENG" and "eng" give the same result. API
     * 17 and later use setLocale; older versions assign the locale field. updateConfiguration
     * changes the activity's Resources in place.
     */
    public final void setLocale(String lang) {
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
     * Refreshes the ticket count label.
     * @param position position of the ticket in the list
     */
    @Override
    public void onDelete(int position) {
        summaryTv
                .setText(tickets.size() + " / " + ticketLimit);
    }

    /**
     * add ticket to ticket list
     * @param num ticket number
     * @param v label for the ticket
     */

    public static void addTicket(Sell sell, String num, String v) {
        if (sell.tickets.size() < sell.ticketLimit) {

            TicketRow temp = new TicketRow();
            temp.code = num;
            temp.label = v;

            sell.tickets.add(temp);
            // The whole adapter is refreshed rather than just the inserted item.
            sell.ticketAdapter.notifyDataSetChanged();

            sell.summaryTv
                    .setText(sell.tickets.size() + "/" + sell.ticketLimit);
        } else {
            CustomToast toast = new CustomToast(sell.getApplicationContext(), sell.getResources().getString(R.string.reachlimit), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }

    }

    /**
     * add range tickets to ticket list
     */

    public final void addTicketRange(String str, String num, String to) {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric string, so
        // callers must pass digits. If the start is greater than the end, the loop runs zero times
        // and only the label is refreshed.
        int fromNum = Integer.parseInt(num);
        int toNum = Integer.parseInt(to);
        for (int x = fromNum; x <= toNum; x++) {
            // The limit is checked on every pass, so once it is reached each remaining number
            // takes the else branch; a range of 1 to 20 with 5 free slots adds 5 rows and reaches
            // the else branch 15 times.
            if (tickets.size() < ticketLimit) {
                TicketRow tik = new TicketRow();
                // The number keeps the width of num: str "A" with num "007" gives "A - 007".
                tik.code = str + " - " + String.format(Locale.US, "%0" + num.length() + "d", x);
                // The label is the selected spinner text, which is the prompt entry when position
                // 0 is selected. If x has more digits than num, it is printed in full: num "9" to
                // "12" gives codes ending "9", "10", "11", "12".
                tik.label = "" + volumeSpinner.getSelectedItem();
                tickets.add(tik);

            } else {
                CustomToast toast = new CustomToast(getApplicationContext(), getResources().getString(R.string.reachlimit), R.drawable.ic_info_outline_red_24dp, "#f44336");

            }
        }
        // Notified once after the loop rather than after each row.
        ticketAdapter.notifyDataSetChanged();
        summaryTv.setText(tickets.size() + " / " + ticketLimit);
    }

    @Override
    public void onBackPressed() {
        // Leaving with pending rows opens the warning; an empty list closes the activity normally.
        if (tickets.size() > 0) {
            showExitDialogUnsaved();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the user must press one of its two
     * buttons, which go to SellCancelDialogListener and SellExitDialogListener.
     */
    public final void showExitDialogUnsaved() {
        AlertDialog.Builder isBuilder = new AlertDialog.Builder(this);
        isBuilder.setMessage(getResources().getString(R.string.notstore));
        isBuilder.setTitle(getResources().getString(R.string.warning));
        isBuilder.setCancelable(false);
        isBuilder.setPositiveButton(getResources().getString(R.string.storemal), new SellCancelDialogListener(Sell.this));
        isBuilder.setNegativeButton(getResources().getString(R.string.exitwithsaving), new SellExitDialogListener(Sell.this));
        AlertDialog db = isBuilder.create();
        db.show();
    }

    /**
     * An inner class, so it works directly on the activity's tickets, dbHelper, dialogs and views;
     * the constructor argument is not stored.
     */
    public class SaveSalesTask extends AsyncTask<String, Void, String> {
        public SaveSalesTask(SellExitDialogListener sellExitDialogListener) {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the blocking dialog is up while the
            // insert runs.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            SQLiteOpenHelper helper = dbHelper;
            int parentId = Integer.parseInt(strings[0]);
            List<TicketRow> ticketItems = tickets;
            String volumeName = strings[1] + "";
            SQLiteDatabase database = helper.getWritableDatabase();
            // Compiled once and reused for every row; clearBindings drops the previous row's
            // values before the next ones are bound.
            SQLiteStatement statement = database.compileStatement("INSERT INTO salenumber VALUES (?,?,?,?);");
            // All rows are written inside one transaction and commit together when
            // setTransactionSuccessful is followed by endTransaction.
            database.beginTransaction();
            for (int i = 0; i < ticketItems.size(); i++) {
                TicketRow row = ticketItems.get(i);
                // the first column is left unbound
                statement.clearBindings();
                // Bind indexes 2 to 4 are parent id, ticket code and volume name, the same for
                // every row except the code.
                statement.bindLong(2, parentId);
                statement.bindString(3, row.code);
                statement.bindString(4, "" + volumeName);
                statement.execute();
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            statement.close();
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after the insert: it closes the loading dialog, then empties
            // the customer and price fields so the reused sell dialog opens blank next time.
            loadingDialog.dismiss();

            customerNameEdt.setText("");
            customerPhoneEdt.setText("");
            otherDescriptionEdt.setText("");
            percentEdt.setText("");
            sellPriceEdt.setText("");
            priceLabelTv.setText("");
            totalPriceTv.setText("");
            discountedPriceTv.setText("");
            // The list is cleared only after the insert has finished reading it; the adapter and
            // label are refreshed to the empty state.
            tickets.clear();
            ticketAdapter.notifyDataSetChanged();
            summaryTv
                    .setText(tickets.size() + "/" + ticketLimit);
            // Returns the motion layout to its start state, and a success CustomToast is then
            // built.
            motionLayout.transitionToStart();


            CustomToast toast = new CustomToast(getApplicationContext(), getResources().getString(R.string.success), R.drawable.ic_check_circle_black_24dp, "#8bc34a");

        }
    }
}
