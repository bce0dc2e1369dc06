/*
 * Loads lottery draw results, stores them in the local LotteryDatabase, matches them against the
 * ticket sales recorded there, and shows winners for each volume. SaveResultsTask turns a JSON
 * array of results into rows of the result table, then starts CheckResultTask, which rebuilds the
 * checked results for that volume and refreshes the volume spinner. WinnerLoadTask reads prize
 * counts and summaries for a volume into two lists, and onEntrySelected opens a dialog that
 * CopyMoreResultsTask fills with one customer's checked results. The tasks share the activity's
 * lists, adapters, dialogs and selectedVolume, and they assume onCreate has already created them:
 * doInBackground does the database work, while views and adapters are set in onPreExecute and
 * onPostExecute.
 */
package com.hh.lotterymanagementsystem.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.text.core.common.font.util.FontConverter;
import app.data.NameValue;
import app.data.ReportItem;
import app.data.SalesReport;
import app.data.VolumeItem;
import app.callback.EntrySelectedListener;
import app.callback.ItemRemovedListener;
import app.adapter.WinAdapter;
import app.adapter.WinCountAdapter;
import app.adapter.WinCustomerAdapter;
import app.lottery.db.CustomToast;
import app.lottery.db.LotteryDatabase;
import app.lottery.listener.ResultCallbackHandler;
import app.lottery.listener.ResultClickListener;
import app.lottery.listener.ResultCountReceiver;
import app.lottery.listener.ResultLoadCallback;
import app.lottery.listener.ResultQueryClickListener;
import app.lottery.listener.ResultScrollListener;
import app.lottery.screens.ItemListDialog;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers ItemListDialog selections through onItemClick and entry selections through
 * onEntrySelected; onItemRemoved is empty. Most fields are public and are created in onCreate, and
 * the listener and callback objects built there receive this activity.
 */
public class Result extends AppCompatActivity implements ItemListDialog.ItemSelectListener, EntrySelectedListener, ItemRemovedListener {
    public LotteryDatabase database;
    public RecyclerView resultRv;
    /**
     * Non-cancelable dialog shown by fetchCheckedResults, WinnerLoadTask and SaveResultsTask; each
     * task dismisses it in its own onPostExecute.
     */
    public AlertDialog loadingDialog;
    public List<SalesReport> checkedResults;
    public RecyclerView.Adapter resultAdapter;
    /**
     * onItemClick indexes this list by position, and each entry's code must parse as an int.
     */
    public List<VolumeItem> volumes;
    public List<NameValue> winners;
    /**
     * Reset to 0 by CountTask before each count.
     */
    public int progress = 0;
    public ArrayList<String> items;
    /**
     * Stays up for the whole CheckResultTask run; totalTicketTv and countTv are views inside it.
     */
    public AlertDialog loadingWithCountDialog;
    public Button searchWinnerBtn;
    public RecyclerView winCountRv;
    public RecyclerView.Adapter winCountAdapter;
    public Spinner volumeSpinner;
    /**
     * True from onEntrySelected until CopyMoreResultsTask has appended its rows.
     */
    public Boolean loading=false;
    public RecyclerView.Adapter moreResultAdapter;
    public List<ReportItem> moreResults;
    public AlertDialog moreResultDialog;
    public TextView totalTicketTv;
    public TextView countTv;
    public Button loadWinnersBtn;
    /**
     * Holds the volumes that have results, in the same order as the spinner entries, so a spinner
     * position is also an index into this list.
     */
    public List<VolumeItem> draws;
    public String selectedName;
    /**
     * Kept as a string and set by WinnerLoadTask (on its background thread) and by
     * onEntrySelected.
     */
    public String selectedVolume;
    public ResultCountReceiver resultCountReceiver;

    /**
     * Shows the blocking loading dialog and posts, at high priority, to the endpoint for volumes
     * whose results can be checked. The JSON array reply goes to ResultLoadCallback, which holds
     * this activity; this method never dismisses the dialog.
     */
    public static void fetchCheckedResults(Result result) {
        result.loadingDialog.show();
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(MainActivity.baseUrl + "management/getresultcancheckvolume/");
        requestBuilder.setPriority(Priority.HIGH);
        new ANRequest(requestBuilder).getAsJSONArray(new ResultLoadCallback(result));
    }

    @Override
    public void onItemClick(int position) {
        // The code is parsed and turned back into a string, so a code of "012" runs CountTask with
        // {"12", "00-00-0000"} and sends volume=12. The count and the server request both run
        // asynchronously, so their replies can arrive in either order.
        new CountTask().execute(new String[]{""+Integer.parseInt(volumes.get(position).code),"00-00-0000"});
        int volume=Integer.parseInt(volumes.get(position).code);
        String SelectUrl = MainActivity.baseUrl + "management/getallresultbyvolume/?";
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(SelectUrl);
        requestBuilder.addBodyParameter("volume", volume + "");
        requestBuilder.setPriority(Priority.HIGH);
        new ANRequest(requestBuilder).getAsJSONArray(new ResultCallbackHandler(this));
    }

    /**
     * Builds the per-customer dialog once. onEntrySelected and CopyMoreResultsTask clear and
     * append to this same moreResults list object, then notify this adapter.
     */
    public void setupMoreResultDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.moreresult_alert, null);
        RecyclerView rv=(RecyclerView)view.findViewById(R.id.wincustRv);
        moreResults=new ArrayList<>();
        moreResultAdapter=new WinCustomerAdapter(view.getContext(),moreResults);
        rv.setAdapter(moreResultAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        moreResultDialog = builder.create();
        moreResultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The scroll listener receives both the activity and the list it watches.
        rv.addOnScrollListener(new ResultScrollListener(this,rv));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_result);

        // If the saved language is empty or not recognised, neither branch runs and the locale
        // stays as it is.
        String lan=getSavedLanguage();
        if(lan.equals("eng")){
            setLocale("eng");
        }
        else if(getSavedLanguage().equals("my")){
            setLocale("my");
        }
        database = new LotteryDatabase(this);
        resultRv = findViewById(R.id.resultRv);
        loadWinnersBtn=findViewById(R.id.exptopdfbtn);
        checkedResults = new ArrayList<>();
        volumes = new ArrayList<>();
        winners = new ArrayList<>();
        items = new ArrayList<>();
        volumeSpinner = (Spinner) findViewById(R.id.spinner);
        searchWinnerBtn = (Button) findViewById(R.id.searchwinnerbtn);
        winCountRv = (RecyclerView) findViewById(R.id.wincountRv);
        // The plain loading dialog cannot be cancelled, so the user cannot dismiss it while a task
        // is running.
        View view = LayoutInflater.from(this).inflate(R.layout.loadingalert, null);
        AlertDialog.Builder loadingbuilder = new AlertDialog.Builder(this);
        loadingbuilder.setView(view);
        loadingDialog = loadingbuilder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);

        // The second dialog carries the ticket total and count views that CountTask writes to.
        View view2 = LayoutInflater.from(this).inflate(R.layout.loadingalertwithcount, null);
        totalTicketTv=(TextView)view2.findViewById(R.id.totaltickettv);
        countTv=(TextView)view2.findViewById(R.id.counttv);
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setView(view2);
        loadingWithCountDialog = builder2.create();
        loadingWithCountDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingWithCountDialog.setCancelable(false);
        // Needs database and volumeSpinner, so it has to run after both are assigned.
        fillSpinner();

        // Must run before any entry can be selected, because onEntrySelected uses moreResults and
        // moreResultDialog.
        setupMoreResultDialog();

        searchWinnerBtn.setOnClickListener(new ResultClickListener(this));

        loadWinnersBtn.setOnClickListener(new ResultQueryClickListener(this));

        // Listens for the "messageforresult" action that CheckResultTask broadcasts once for each
        // sale number; onDestroy removes it.
        resultCountReceiver = new ResultCountReceiver(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(resultCountReceiver, new IntentFilter("messageforresult"));
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same application-context manager it was registered with in
        // onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(resultCountReceiver);
        super.onDestroy();
    }

    /**
     * Expects a String[] whose first element is the volume. The background step passes the saved
     * language to both queries and replaces winners and checkedResults, and onPostExecute builds
     * new adapters around those lists instead of notifying the old adapters.
     */
    public class WinnerLoadTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String v = ((String[]) objects)[0];
            selectedVolume = v;
            winners = database.getPrizeCounts(v, getSavedLanguage());
            checkedResults=database.getPrizeSummaries(v,getSavedLanguage());
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            winCountAdapter = new WinCountAdapter(Result.this, winners);
            winCountRv.setAdapter(winCountAdapter);
            resultAdapter=new WinAdapter(Result.this,checkedResults);
            resultRv.setAdapter(resultAdapter);
            loadingDialog.dismiss();

        }
    }

    /**
     * Expects {volume, date}. The volume must parse as an int, and whatever string countNumbers
     * returns is written straight into totalTicketTv.
     */
    public class CountTask extends AsyncTask {
        @SuppressLint("WrongThread")
        @Override
        public Object doInBackground(Object[] objects) {

            String[] s = (String[]) objects;
            int vol=Integer.parseInt(s[0]);
            String date=s[1];
            String cou=database.countNumbers(vol,date);
            return cou;
        }

        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            super.onPostExecute(result);
            totalTicketTv.setText(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows "0" before the count starts, so the previous volume's total is not left on
            // screen while the new one loads.
            progress = 0;
            totalTicketTv.setText("0");

        }
    }

    /**
     * Static entry point that other objects holding the activity can call to rebuild the spinner.
     */
    public static void refreshSpinner(Result result){
        result.fillSpinner();
    }


    /**
     * Expects a one-element String[] holding JSON array text. Each object needs name, number,
     * prize_group and volume, the last two as integer strings. The returned volume string decides
     * in onPostExecute between the retry toast and CheckResultTask.
     */
    public class SaveResultsTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] s = (String[]) objects;
            JSONArray array;
            int i;
            int volume=0;
            try {
                array = new JSONArray(s[0]);
                SQLiteDatabase db = database.getWritableDatabase();
                // Removes every row of the result table, not only this volume's rows, so
                // afterwards the table holds only this array's results; rows inserted before a
                // JSON error stay in place.
                db.delete("result",null,null);
                db.close();
                for (i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    database.insertResult(jsonObject.getString("name"), jsonObject.getString("number"), Integer.parseInt(jsonObject.getString("prize_group")), Integer.parseInt(jsonObject.getString("volume")));
                    // The returned volume is that of the last array element. It is 0 when the
                    // array is empty or any element fails to parse.
                    volume=Integer.parseInt(jsonObject.getString("volume"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                volume=0;
            }
            return volume + "";
        }

        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            super.onPostExecute(result);
            loadingDialog.dismiss();
            // "0" covers both an empty array and a JSON error, so in either case no checking is
            // started.
            if(result.equals("0")){
                CustomToast toast=new CustomToast(getApplicationContext(),getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp,"#f44336");
            }
            else{
                // Checking runs only after every insert has finished, because it reads the result
                // table this task just filled.
                CheckResultTask checkResultTask=new CheckResultTask();
                checkResultTask.execute(new String[]{result});
            }
        }

    }

    /**
     * Rebuilds the checked results of one volume. Each sale number of that volume is compared
     * against the stored results, and the first prize pattern that matches records one
     * checked-result row. The input is a one-element String[] holding the volume.
     */
    private class CheckResultTask extends AsyncTask{
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingWithCountDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {

            String result="";
            String[] results=(String[])objects;
            int volume=Integer.parseInt(results[0]);
            Activity activity=Result.this;
            SQLiteDatabase deletedb=database.getWritableDatabase();
            // Removes this volume's earlier checked rows first, so running the check again does
            // not add duplicates.
            deletedb.delete("checkedresult","volume=?",new String[]{volume + ""});
            deletedb.close();
            SQLiteDatabase db=database.getReadableDatabase();
            // Joins each sale to its numbers through sid; the code below reads the columns by
            // position 0 to 5 in the order of this select list.
            Cursor cursor=db.rawQuery("select s.custname,s.sphone,s.description,s.volume,s.sid,sn.snumber from sale as s,salenumber as sn where s.sid=sn.sid and volume="+volume,null);
            if (cursor != null & cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String number = cursor.getString(5);
                    // snumber must look like "prefix - digits", with at least six characters after
                    // the separator. For example, "A - 123456" splits into "A" and "123456", and
                    // each of the six characters is converted separately by toMyanmarDigit.
                    String[] prizeNumbers = number.split(" - ");
                    String digit1 = database.toMyanmarDigit(prizeNumbers[1].substring(0, 1));
                    String digit2 = database.toMyanmarDigit(prizeNumbers[1].substring(1, 2));
                    String digit3 = database.toMyanmarDigit(prizeNumbers[1].substring(2, 3));
                    String digit4 = database.toMyanmarDigit(prizeNumbers[1].substring(3, 4));
                    String digit5 = database.toMyanmarDigit(prizeNumbers[1].substring(4, 5));
                    String digit6 = database.toMyanmarDigit(prizeNumbers[1].substring(5, 6));
                    // the whole number first, then its leading five, four, three and two digits
                    String[] prizes=new String[5];
                    // The commas at both ends mean a LIKE of "%pattern%" only matches a whole
                    // comma-delimited entry in result.number, so ",A - d1d2," is not found inside
                    // ",A - d1d2d3,".
                    prizes[0] = "," + prizeNumbers[0] + " - " + digit1 + digit2 + digit3 + digit4 + digit5 + digit6 + ",";
                    prizes[1] = "," + prizeNumbers[0] + " - " + digit1 + digit2 + digit3 + digit4 + digit5 + ",";
                    prizes[2] = "," + prizeNumbers[0] + " - " + digit1 + digit2 + digit3 + digit4 + ",";
                    prizes[3] = "," + prizeNumbers[0] + " - " + digit1 + digit2 + digit3 + ",";
                    prizes[4] = "," + prizeNumbers[0] + " - " + digit1 + digit2 + ",";
                    String custName=cursor.getString(0);
                    String phone=cursor.getString(1);
                    String description=cursor.getString(2);
                    int saleVolume=cursor.getInt(3);
                    int sid=cursor.getInt(4);

                    SQLiteDatabase db1 = database.getReadableDatabase();
                    // Patterns are tried from longest to shortest, and the first match wins. For
                    // example, if the result table holds ",A - d1d2d3d4," for sale "A - 123456",
                    // prizes[0] and prizes[1] fail and prizes[2] matches.
                    Cursor resultcursor = db1.rawQuery("select * from result where number like ?", new String[]{"%" + prizes[0] + "%"});

                    if (resultcursor != null && resultcursor.getCount() > 0) {
                        resultcursor.moveToFirst();
                        // Stores column 1 of the first matching result row together with the sale
                        // details and the original sale number.
                        database.insertCheckedResult(custName,phone,description,sid,number,resultcursor.getString(1),saleVolume);
                        result="";
                    } else {
                        resultcursor.close();
                        resultcursor = db1.rawQuery("select * from result where number like ?", new String[]{"%" + prizes[1] + "%"});
                        if (resultcursor != null & resultcursor.getCount() > 0) {
                            resultcursor.moveToFirst();
                            database.insertCheckedResult(custName,phone,description,sid,number,resultcursor.getString(1),saleVolume);
                            result="";
                        } else {
                            resultcursor.close();
                            resultcursor = db1.rawQuery("select * from result where number like ?", new String[]{"%" + prizes[2] + "%"});
                            if (resultcursor != null & resultcursor.getCount() > 0) {
                                resultcursor.moveToFirst();
                                database.insertCheckedResult(custName,phone,description,sid,number,resultcursor.getString(1),saleVolume);
                                result="";
                            } else {
                                resultcursor.close();
                                resultcursor = db1.rawQuery("select * from result where number like ?", new String[]{"%" + prizes[3] + "%"});
                                if (resultcursor != null & resultcursor.getCount() > 0) {
                                    resultcursor.moveToFirst();
                                    database.insertCheckedResult(custName,phone,description,sid,number,resultcursor.getString(1),saleVolume);
                                    result="";
                                } else {
                                    resultcursor.close();
                                    resultcursor = db1.rawQuery("select * from result where number like ?", new String[]{"%" + prizes[4] + "%"});
                                    if (resultcursor != null & resultcursor.getCount() > 0) {
                                        resultcursor.moveToFirst();
                                        database.insertCheckedResult(custName,phone,description,sid,number,resultcursor.getString(1),saleVolume);
                                        result="";
                                    } else {
                                        // Each sale number overwrites this value, so after the
                                        // loop it reflects only the last number; onPostExecute
                                        // does not read it.
                                        result="no";
                                    }
                                }
                            }
                        }
                    }
                    resultcursor.close();
                    // Sends one broadcast per sale number, always with count 0, to the receiver
                    // registered in onCreate.
                    Intent intent=new Intent("messageforresult");
                    intent.putExtra("count",0);
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
                } while (cursor.moveToNext());
            } else {
                // Returned when the volume has no sale numbers; the delete above has still run.
                result="No ticket";
            }
            cursor.close();
            db.close();

            return result;
        }

        @Override
        public void onPostExecute(Object o) {
            //this is executed in main thread...
            super.onPostExecute(o);
            loadingWithCountDialog.dismiss();
            // Refreshes the spinner on the main thread, because the set of volumes with results
            // can change after a save and check.
            Result.refreshSpinner(Result.this);

        }
    }
    /**
     * The language is lower-cased before the Locale is built, so "ENG" and "eng" give the same
     * locale. Only resources looked up after this call see the new configuration.
     */
    public final void setLocale(String lang) {
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang.toLowerCase()));
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onItemRemoved(int position) {

    }
    /**
     * Returns "" when no language has been saved. The preference is read again on every call, so
     * each task and each fillSpinner call sees the current choice.
     */
    public String getSavedLanguage(){
        SharedPreferences sharedPreferences=getSharedPreferences("language", MODE_PRIVATE);
        return  sharedPreferences.getString("chooselanguage","");
    }

    /**
     * Only customerName and volumeCode are used. The task receives {"0", name, "0", volume}: index
     * 1 is the customer, index 2 is parsed as an int, and index 3 is the volume.
     */
    @Override
    public void onEntrySelected(int prizeId, String customerName, int recycleViewId, int volumeCode) {
        moreResults.clear();
        selectedName = customerName;
        selectedVolume = volumeCode + "";
        moreResultDialog.show();
        loading = true;
        new CopyMoreResultsTask().execute(new String[]{"0", customerName, "0", volumeCode + ""});
    }

    /**
     * Collects rows into its own list on the background thread and hands them over in
     * onPostExecute, so moreResults, which the adapter displays, is only changed on the main
     * thread.
     */
    public class CopyMoreResultsTask extends AsyncTask {
        private final List<ReportItem> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] values = (String[]) objects;

            // Copies each returned item's code, value and name into a new ReportItem; other fields
            // of the returned items are not carried over.
            List<ReportItem> itemList = database.getCheckedResults(values[1], values[3], Integer.parseInt(values[2]));
            for (int i = 0; i < itemList.size(); i++) {
                ReportItem item = new ReportItem();
                item.code = itemList.get(i).code;
                item.value = itemList.get(i).value;
                item.name=itemList.get(i).name;

                loaded.add(item);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            loadingDialog.dismiss();
            // Appends to the list and notifies the adapter, then clears the loading flag, in that
            // order, all on the main thread.
            moreResults.addAll(loaded);
            moreResultAdapter.notifyDataSetChanged();
            loading = false;
        }
    }


    /**
     * Queries the database on the calling thread, which is the main thread from onCreate and from
     * CheckResultTask's onPostExecute. Each spinner label is built at the same index as its entry
     * in draws.
     */
    public final void fillSpinner(){
        draws=database.getVolumesWithResults();
        List<String> vs=new ArrayList<>();
        for(int i=0;i<draws.size();i++){
            // "eng" shows the name as stored; every other language passes it through FontConverter.
            if(getSavedLanguage().equals("eng")){
                vs.add(draws.get(i).name);
            }else{
                vs.add(FontConverter.convert(draws.get(i).name));
            }
        }
        // Each call replaces the spinner's adapter, so the entries always match the latest draws.
        ArrayAdapter<String> adapter=new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,vs);
        volumeSpinner.setAdapter(adapter);
    }
}
