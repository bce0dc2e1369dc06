/*
 * Imports sales from a JSON file the user picks, stages them in temporary database tables, shows
 * them in a list and can copy them into the permanent sale tables. A picked file comes back
 * through onActivityResult, which reads it into text and hands it to ParseJsonTask. That task
 * fills the staging tables, then starts LoadTicketsTask to fill the list, which in turn starts
 * CountTicketsTask to show the ticket total. InsertSalesTask moves every staged sale and its
 * numbers into the sale and salenumber tables and then empties the staging. The tasks share the
 * tickets list, adapter and database, and the parsing, loading and inserting tasks show one
 * non-cancelable loading dialog while they work.
 */
package com.hh.lotterymanagementsystem.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImportSaleAdapter;
import app.callback.ResultListener;
import app.data.NumberRow;
import app.data.TicketDetail;
import app.lottery.db.CustomToast;
import app.lottery.db.LotteryDatabase;
import app.lottery.listener.ImportBackupClickListener;
import app.lottery.core.listener.ImportFabClickListener;
import app.lottery.listener.ImportScrollListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hh.lotterymanagementsystem.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportJson extends AppCompatActivity implements ResultListener {
    public FloatingActionButton fab;
    public LotteryDatabase database;
    public RecyclerView recyclerView;

    public RecyclerView.Adapter adapter;
    /**
     * tickets is the list the adapter displays; the tasks change it only in their onPostExecute,
     * which runs on the UI thread.
     */
    public ImageView importButton;public List<TicketDetail> tickets;public TextView ticketCountView;


    public AlertDialog loadingDialog;
    /**
     * True from the start of a LoadTicketsTask until its results have been added to the list.
     */
    public boolean isLoading=false;


    @Override
    public void onResult(int index, int saleId, String phone, String customerName, String description, String discount, String ticketCount, String volume) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 1 that the user confirmed are handled; anything else is
        // ignored apart from the superclass call.
        if (requestCode==1&&resultCode==RESULT_OK){
            Uri uri=data.getData();
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader reader = null;
            try {

                reader = new BufferedReader(
                        new InputStreamReader(getContentResolver().openInputStream(uri)));
                // read the chosen file line by line
                String line;
                // Line breaks are dropped as lines are joined; JSON treats them as whitespace
                // between tokens, so the parsed structure is unchanged.
                while ((line = reader.readLine()) != null) {
                    //process line
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                // On a read error, whatever text was read before the failure stays in the builder
                // and is still processed below.
                e.printStackTrace();
            }finally {
                if (reader!=null){
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            String jsonResult=stringBuilder.toString();
            // An empty file, or one that failed before any line was read, stages nothing and shows
            // the 'no' toast.
            if (!jsonResult.equals("")){
                // Staging and the list are emptied first so a new file replaces, rather than adds
                // to, an earlier import.
                database.clearTempTables();
                tickets.clear();
                adapter.notifyDataSetChanged();
              // Parsing and database inserts run on a background thread, off the UI thread.
              new ParseJsonTask().execute(jsonResult);
            }else {
                new CustomToast(getApplicationContext(),getResources().getString(R.string.no),R.drawable.ic_info_outline_red_24dp,"#f44336");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_json);
        fab=findViewById(R.id.fab);
        database=new LotteryDatabase(this);
        recyclerView=findViewById(R.id.importrv);
        importButton=findViewById(R.id.imageView17);
        ticketCountView=findViewById(R.id.textView93);
        tickets=new ArrayList<>();
        adapter=new ImportSaleAdapter(this,tickets);
        recyclerView.setAdapter(adapter);

        View view=LayoutInflater.from(this).inflate(R.layout.loadingalert,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(view);
        loadingDialog=builder.create();
        // The transparent window background leaves only the inflated loading layout visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the user cannot dismiss it while a task is still writing to the
        // database.
        loadingDialog.setCancelable(false);
        fab.setOnClickListener(new ImportFabClickListener(this));
        importButton.setOnClickListener(new ImportBackupClickListener(this));
        recyclerView.addOnScrollListener(new ImportScrollListener(this));
        // Clears rows left in the staging tables by an earlier session, so they are neither shown
        // nor inserted.
        database.clearTempTables();
    }

   // parses the imported JSON and stores the sales in the temporary tables
   private class ParseJsonTask extends AsyncTask<String,Integer,String>{

        /**
         * Expects a top-level array of sale objects with custname, description, sphone, discount,
         * volume and created_date, plus tickets whose value is read as text and parsed as its own
         * array of objects with snumber and sprice. Each sale row is inserted before its numbers
         * so its generated id can key them.
         */
        @Override
        public String doInBackground(String... strings) {
            String jsonresult=strings[0];
            try {
                JSONArray saleJsonArray=new JSONArray(jsonresult);
                JSONObject saleJsonObject;
                if (saleJsonArray.length()>0){

                        for (int i=0;i<saleJsonArray.length();i++){
                            saleJsonObject=saleJsonArray.getJSONObject(i);
                            JSONArray saleNumberJsonArray=new JSONArray(saleJsonObject.getString("tickets"));
                            List<NumberRow> numberRows=new ArrayList<>();
                            for (int j=0;j<saleNumberJsonArray.length();j++){
                               NumberRow numberRow=new NumberRow();

                                JSONObject saleNumberJsonObject=saleNumberJsonArray.getJSONObject(j);
                                numberRow.code=saleNumberJsonObject.getString("snumber");
                                numberRow.label=saleNumberJsonObject.getString("sprice");
                                numberRows.add(numberRow);
                            }

                            Long id=database.insertTempSale(
                                    saleJsonObject.getString("custname"),
                                    saleJsonObject.getString("description"),
                                    saleJsonObject.getString("sphone"),
                                    "" + saleJsonObject.getString("discount"),
                                    "0",
                                    Integer.parseInt(saleJsonObject.getString("volume")),
                                    saleJsonObject.getString("created_date")
                            );
                            // The new sale's row id links every number row to its sale.
                            database.insertTempNumbers(Integer.parseInt(id.toString()),numberRows);
                        }




                }
            } catch (JSONException e) {
                e.printStackTrace();
                // a malformed sale stages none of the file
                database.clearTempTables();
                // A non-null result tells onPostExecute that parsing failed.
                return e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            loadingDialog.dismiss();
            if (s!=null){
                new CustomToast(getApplicationContext(),getResources().getString(R.string.retry),R.drawable.ic_info_outline_red_24dp,"#f44336");
            }
            // The list is reloaded even after a failure; it then shows whatever staging holds,
            // which is empty after the clear above.
            new LoadTicketsTask().execute("0");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }

    /**
     * Fetches staged sales for the integer passed as its first argument and appends them to the
     * displayed list. Repeated runs therefore add to the list rather than replace it.
     */
    public class LoadTicketsTask extends AsyncTask<String,Integer,String>{
        /**
         * Filled on the background thread and handed to tickets only in onPostExecute, so the
         * adapter's list is never changed off the UI thread.
         */
        private final List<TicketDetail> loaded=new ArrayList<>();

        @SuppressLint("WrongThread")
        @Override
        public String doInBackground(String... data) {
            List<TicketDetail> list=database.getTempSales(Integer.parseInt(data[0]));
            for (int i=0;i<list.size();i++){
                // Each row is copied field by field into a fresh TicketDetail before being queued
                // for display.
                TicketDetail ticketDetail=new TicketDetail();
                TicketDetail ticket=list.get(i);
                ticketDetail.customerName=ticket.customerName;
                ticketDetail.phone=ticket.phone;
                ticketDetail.description=ticket.description;
                ticketDetail.discount=ticket.discount;
                ticketDetail.volume=ticket.volume;
                ticketDetail.tickets=ticket.tickets;
                ticketDetail.ticketCount=ticket.ticketCount;
                ticketDetail.createdDate=ticket.createdDate;
                ticketDetail.id=ticket.id;
                loaded.add(ticketDetail);

            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            tickets.addAll(loaded);
            adapter.notifyDataSetChanged();
            // The total is refreshed after every load so it matches the staged tables.
            new CountTicketsTask().execute();
            loadingDialog.dismiss();
            isLoading=false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            isLoading=true;
        }
    }

    public  class CountTicketsTask extends AsyncTask<String,String,String>{

        @SuppressLint("WrongThread")
        @Override
        public String doInBackground(String... data) {
            SQLiteDatabase database1 = database.getReadableDatabase();
            // Counts number rows whose sid matches a staged sale; for example, two staged sales
            // with 3 and 2 numbers give 5.
            Cursor cursor=database1.rawQuery("select count(sn_id) from salenumbertempo,saletempo where saletempo.sid=salenumbertempo.sid",null);
            // Stays "0" when no cursor is returned.
            String ticketcount="0";
            if (cursor!=null){
                cursor.moveToFirst();
                ticketcount=""+cursor.getString(0);
                cursor.close();
            }


            return ticketcount;
        }

        @Override
        public void onPostExecute(String tc) {
            super.onPostExecute(tc);
            // Shown as the count followed by the ticket string, e.g. "5" then the text of
            // R.string.ticket.
            ticketCountView.setText(new StringBuilder().append(tc).append(getResources().getString(R.string.ticket)).toString());

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // copies the temporary sales and their numbers into the sale tables
    public class InsertSalesTask extends AsyncTask<String, String, String> {

        /**
         * For each staged sale, the sale row is inserted first and its id is then bound to every
         * number row. Each sale's numbers go in one transaction, so a sale's numbers are committed
         * together.
         */
        @Override
        public String doInBackground(String... strings) {
            List<TicketDetail> list=database.getAllTempSales();
            for (int i=0;i<list.size();i++){
                TicketDetail ticket=list.get(i);
                Long sid = database.insertSale(ticket.customerName,ticket.description, ticket.phone,ticket.discount,"0",Integer.parseInt(ticket.volume),ticket.createdDate);
                int saleId=Integer.parseInt(sid.toString());
                List<NumberRow> numbers=ticket.tickets;
                SQLiteDatabase sqLiteDatabase=database.getWritableDatabase();
                // One compiled statement is reused for all numbers of the current sale; column 1
                // is never bound and so is inserted as null.
                SQLiteStatement sqLiteStatement=sqLiteDatabase.compileStatement("INSERT INTO salenumber VALUES (?,?,?,?);");
                sqLiteDatabase.beginTransaction();
                for(int j=0;j<numbers.size();j++){
                    NumberRow number=numbers.get(j);
                    // Clearing the bindings stops values from the previous number carrying over.
                    sqLiteStatement.clearBindings();
                    sqLiteStatement.bindLong(2,saleId);
                    sqLiteStatement.bindString(3, number.code);
                    sqLiteStatement.bindString(4, "" + number.label);
                    sqLiteStatement.execute();
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteStatement.close();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            loadingDialog.dismiss();
            // Staging is emptied after copying so a later run does not insert the same sales
            // again.
            database.clearTempTables();
            tickets.clear();
            adapter.notifyDataSetChanged();
            new CustomToast(getApplicationContext(),getResources().getString(R.string.success),R.drawable.ic_check_circle_black_24dp,"#8bc34a");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }


    }
}
