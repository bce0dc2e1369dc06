/*
 * Lists, filters and exports lottery sales held in a local LotteryDatabase, and shows the numbers
 * of a single sale in a dialog. onCreateView builds every dialog first, fills the volume spinner,
 * then starts LoadSalesTask and LoadTotalsTask; the tasks pass their inputs as String arrays and
 * write results into the fragment's public fields and views. LoadTotalsTask keeps the export
 * dialogs' date, volume and count labels in step with the current totals. ExportPdfTask and
 * BackupJsonTask read those fields to write a PDF report or a JSON backup under external storage.
 * onResult opens a sale's detail dialog and loads its numbers through LoadNumbersTask.
 */
package app.lottery.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.MainActivity;
import com.hh.lotterymanagementsystem.R;

import app.adapter.NumberAdapter;
import app.adapter.SaleAdapter;
import app.callback.ResultListener;
import support.session.context.ContextHolder;
import app.data.PdfReport;
import app.data.NumberRow;
import app.data.TicketDetail;
import app.data.VolumeItem;
import app.text.core.common.font.util.FontConverter;
import app.lottery.db.CustomToast;
import app.lottery.db.LotteryDatabase;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class SaleFragment extends Fragment implements ResultListener{
    public android.view.View rootView;

    public LotteryDatabase saleDatabase;
    public View customerDialogView;
    /**
     * Backing list handed to SaleAdapter in onCreateView; LoadSalesTask appends to this same
     * instance and then notifies the adapter, so it is never reassigned.
     */
    public List<TicketDetail> saleList;
    /**
     * Reassigned on each onResult and then replaced by LoadNumbersTask with the rows of the sale
     * being shown.
     */
    public List<NumberRow> saleNumbers;
    public TextView totalTicketTv, totalPriceTv, datePickerTv, countTv;
    public TextInputEditText sellPriceEdt;
    public RecyclerView saleRecyclerView, numberRecyclerView;
    public RecyclerView.Adapter saleAdapter;
    /**
     * Each dialog is built once in onCreateView and reused. The tasks show and dismiss
     * loadingDialog, so it must exist before any task starts.
     */
    public AlertDialog tryAgainDialog, loadingDialog, exportBackupDialog, exportPdfDialog, confirmDialog, expireDialog, chooseExportDialog;
    public ImageView pdfIcon, calendarIcon;
    public FloatingActionButton addFab;
    public Button exportPdfButton;

    public Spinner filterSpinner;
    /**
     * Static entry point for the listener classes to rebuild the volume list, for example after
     * volumes change.
     */
    public static void refreshSpinner(SaleFragment fragment){
        fragment.fillSpinner();
    }

    /**
     * Shows loadingDialog, then sends a high-priority POST with the phone and a derived token. The
     * JSON array reply goes to a SellCheckListener bound to this fragment.
     */
    public static void checkExpireDate(SaleFragment fragment, String phone){
        fragment.loadingDialog.show();
        String url = MainActivity.baseUrl + "management/checkexpiredate/";
        ANRequest.PostRequestBuilder builder = new ANRequest.PostRequestBuilder(url);
        builder.addBodyParameter("phone", phone);
        // The token is the SHA-256 of the phone followed by MainActivity.tokenKey. It is rendered
        // as an unsigned hex number, so any leading zero bytes drop out before the padding loop
        // below.
        String tokenSource = phone + MainActivity.tokenKey;
        String token;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(tokenSource.getBytes());
            // hex digest, left-padded with zeros to at least 32 characters
            token = new BigInteger(1, digest).toString(16);
            while (token.length() < 32) {
                token = "0" + token;
            }
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this wrap only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(e);
        }
        builder.addBodyParameter("token", token);
        builder.setPriority(Priority.HIGH);
        new ANRequest(builder).getAsJSONArray(new SellCheckListener(fragment));
    }
/**
 * volumePosition and date are the filter that ExportPdfTask passes to getSalesByDate.
 * LoadTotalsTask resets them to 0 and "" when the count is zero.
 */
public int volumePosition=0;
/**
 * The placeholder "00-00-0000" is the no-date value. The export tasks print it as "All Date" in
 * titles and file names.
 */
public String volume="",date="00-00-0000", selectedDate="00-00-0000";
public TextView backupDateTv,backupVolumeTv,backupTotalTv, exportPdfDateTv,exportPdfVolumeTv,exportPdfTotalTv;
/**
 * True from LoadSalesTask.onPreExecute until its onPostExecute, while a sales page is being
 * fetched.
 */
public boolean isLoading=false;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is applied before inflating, so the layout and its string resources use the
        // stored language. Any value other than "eng" or "my", including the empty default, leaves
        // the configuration as it is.
        if(getLanguage().equals("eng")){
            setLocale("eng");
        } else if(getLanguage().equals("my")){
            setLocale("my");
        }
        rootView = inflater.inflate(R.layout.fragment_sale, container, false);
        saleDatabase = new LotteryDatabase(getContext());
        datePickerTv=(TextView)rootView.findViewById(R.id.datepickerTv);
        saleList = new ArrayList<>();
        saleRecyclerView = (RecyclerView)rootView.findViewById(R.id.saleRecyclerView);
        saleAdapter = new SaleAdapter(this,saleList);
        saleRecyclerView.setAdapter(saleAdapter);
        exportPdfButton=(Button)rootView.findViewById(R.id.exptopdfbtn);
        countTv=(TextView)rootView.findViewById(R.id.textView8);
        calendarIcon=(ImageView)rootView.findViewById(R.id.imageView5);
        pdfIcon=(ImageView)rootView.findViewById(R.id.imageView4);
        // Retry dialog; it cannot be cancelled, so it can only be left through the
        // ReportRetryListener on its button.
        View tryAgainView=(View) LayoutInflater.from((Context) getActivity()).inflate(R.layout.tryagain_alert, null);
        Button tryAgainBtn=tryAgainView.findViewById(R.id.try_again_btn);
        AlertDialog.Builder tryAgainAlertBuilder=new AlertDialog.Builder(getActivity());
        tryAgainAlertBuilder.setView(tryAgainView);
        tryAgainDialog = tryAgainAlertBuilder.create();
        tryAgainDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tryAgainDialog.setCancelable(false);
        tryAgainBtn.setOnClickListener(new ReportRetryListener(this));
        View loadingView= LayoutInflater.from(getContext()).inflate(R.layout.loadingalert, null);
        AlertDialog.Builder loadingAlertBuilder=new AlertDialog.Builder(getActivity());
        loadingAlertBuilder.setView(loadingView);
        loadingDialog=loadingAlertBuilder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        //export backup
        View backupView=(View) LayoutInflater.from((Context) getActivity()).inflate(R.layout.exportback_alert, null);
        backupDateTv=backupView.findViewById(R.id.expdatetv);
        backupVolumeTv=backupView.findViewById(R.id.expvoltv);
        backupTotalTv=backupView.findViewById(R.id.exptotalcounttv);
        Button exportBackupBtn=backupView.findViewById(R.id.exptopdfbtn);
        AlertDialog.Builder backBuilder=new AlertDialog.Builder(getActivity());
        backBuilder.setView(backupView);
        exportBackupDialog =backBuilder.create();
        exportBackupDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exportBackupBtn.setOnClickListener(new BackupExportClickListener(this));

        //export pdf
        View exportpdfview=(View) LayoutInflater.from((Context) getActivity()).inflate(R.layout.exportpdf_alert, null);
        exportPdfDateTv=exportpdfview.findViewById(R.id.expdatetv);
        exportPdfVolumeTv=exportpdfview.findViewById(R.id.expvoltv);
        exportPdfTotalTv=exportpdfview.findViewById(R.id.exptotalcounttv);
        Button exportPdfBtn=exportpdfview.findViewById(R.id.exptopdfbtn);
        AlertDialog.Builder exportPdfBuilder=new AlertDialog.Builder(getActivity());
        exportPdfBuilder.setView(exportpdfview);
        exportPdfDialog =exportPdfBuilder.create();
        exportPdfDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exportPdfBtn.setOnClickListener(new ExportClickListener(this));
        //expire
        View expireview=(View) LayoutInflater.from(getContext()).inflate(R.layout.expire_alert, null);
       Button okbtn=expireview.findViewById(R.id.okbtn);
        Button cancelbtn=expireview.findViewById(R.id.cancelbtn);
        AlertDialog.Builder ee=new AlertDialog.Builder(getContext());
        ee.setView(expireview);
        expireDialog =ee.create();
        expireDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        okbtn.setOnClickListener(new OpenSalesListener(this));
        cancelbtn.setOnClickListener(new DismissDialogListener(this));

        View fileview=(View) LayoutInflater.from(getContext()).inflate(R.layout.choose_export_alert, null);
        RadioGroup rb=fileview.findViewById(R.id.radioGroup);

        Button okbtnn=fileview.findViewById(R.id.okbtn);
        AlertDialog.Builder cc=new AlertDialog.Builder(getContext());
        cc.setView(fileview);
        chooseExportDialog =cc.create();
        chooseExportDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The RadioGroup itself is passed, so the listener can read the checked option when OK is
        // pressed rather than when the dialog is built.
        okbtnn.setOnClickListener(new ReportChoiceListener(this, rb));
        filterSpinner=(Spinner)rootView.findViewById(R.id.spinner);
        // Fills the spinner before the tasks below read getSelectedItemPosition. A freshly set
        // adapter sits at position 0, the "all" entry.
        fillSpinner();
        addFab = (FloatingActionButton)rootView.findViewById(R.id.fab);
        pdfIcon.setOnClickListener(new ShowDialogListener(this));
        addFab.setOnClickListener(new OpenNavigationListener(this));
        datePickerTv.setOnClickListener(new DatePickerOpenListener(this));
        calendarIcon.setOnClickListener(new ScrollTopListener(this));
        exportPdfButton.setOnClickListener(new VolumeChangeListener(this));
        saleRecyclerView.addOnScrollListener(new SalesScrollListener(this));
        // The String[] becomes the varargs array itself, which is why doInBackground can cast it
        // back to String[]. Here the arguments are 0, the spinner position and selectedDate, in
        // that order.
        LoadSalesTask sale=new LoadSalesTask();
        sale.execute(new String[]{0+"", filterSpinner.getSelectedItemPosition()+"", selectedDate});
        // Totals are requested here directly and again once LoadSalesTask finishes, so the count
        // label is refreshed twice on creation.
        LoadTotalsTask totals=new LoadTotalsTask();
        totals.execute(new String[]{filterSpinner.getSelectedItemPosition()+"", selectedDate});
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * Reads "chooselanguage" from the private "language" preferences. It returns "" when the key
     * was never written, so callers then take their non-"eng" branch.
     */
    public String getLanguage(){
        SharedPreferences preferences=getActivity().getSharedPreferences("language",Context.MODE_PRIVATE);
        return preferences.getString("chooselanguage","");

    }


    /**
     * Called back by the sale list with one sale's details. It builds a new detail dialog on each
     * call and stores that dialog's views in fields that LoadNumbersTask later fills.
     */
    @Override
    public void onResult(final int position, final int saleId, final String phone, final String customerName, final String description, final String disc,final String ticketCount, final String volumecode) {
          customerDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.customerdetail_alert, null);
          TextInputEditText customerphoneEdt = customerDialogView.findViewById(R.id.customerphoneedt);
          TextInputEditText customernameEdt =customerDialogView.findViewById(R.id.customernameedt);
          TextInputEditText othesdesEdt = customerDialogView.findViewById(R.id.otherdescriptionedt);
          Button deletebtn = customerDialogView.findViewById(R.id.deletebtn);
          numberRecyclerView = customerDialogView.findViewById(R.id.numRv);
          TextView volumetv=customerDialogView.findViewById(R.id.volumetv);
          // A fresh empty list, so a dialog opened before its numbers load does not show the
          // previous sale's rows.
          saleNumbers = new ArrayList<>();
          totalTicketTv =customerDialogView.findViewById(R.id.totaltickettv);
          totalPriceTv=customerDialogView.findViewById(R.id.totalpricetv);
          EditText discountedt=customerDialogView.findViewById(R.id.percentedt);
          sellPriceEdt=customerDialogView.findViewById(R.id.sellpriceedt);
          discountedt.setText(disc+"");
          othesdesEdt.setText(description+"");
          customernameEdt.setText(customerName+"");
          customerphoneEdt.setText(phone+"");
        // Names are passed through FontConverter for every language except "eng"; fillSpinner
        // applies the same rule.
        if(getLanguage().equals("eng")){
            volumetv.setText(saleDatabase.getVolumeName(volumecode)+"");
        } else {
            volumetv.setText(FontConverter.convert(saleDatabase.getVolumeName(volumecode)+""));
        }
         // The fields numberRecyclerView, totalPriceTv, sellPriceEdt and totalTicketTv were set
         // above before this runs, so onPostExecute writes into this dialog's views.
         new LoadNumbersTask().execute(new String[]{saleId+""});
        Button sellnowbtn=customerDialogView.findViewById(R.id.sellnowbtn);
          AlertDialog.Builder alertBuilder=new AlertDialog.Builder((Context)getActivity());
          alertBuilder.setView(customerDialogView);
          AlertDialog customerDialog=alertBuilder.create();
        customerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        customerDialog.show();
        // Both listeners receive the dialog so they can close it. The delete listener also gets
        // the list position.
        deletebtn.setOnClickListener(new DeleteSaleListener(this, saleId, customerDialog, position));
        sellnowbtn.setOnClickListener(new SaveEntryListener(this, customernameEdt, customerphoneEdt,saleId,othesdesEdt, customerDialog));
    }
    /**
     * Replaces the saleNumbers field from the background thread. The totals are then computed
     * from it in onPostExecute.
     */
    private class LoadNumbersTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objects) {
            String foo[]=(String[])objects;
            saleNumbers = saleDatabase.getNumbers(Integer.parseInt(foo[0]));
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            loadingDialog.dismiss();
            numberRecyclerView.setAdapter(new NumberAdapter((Context) customerDialogView.getContext(),saleNumbers));
            int sum=0;
            for(int i=0;i<saleNumbers.size();i++){
                sum=sum+(Integer.parseInt(saleNumbers.get(i).label));
            }
            totalPriceTv.setText(sum+"");
            // The empty check avoids dividing by zero; a sale with no numbers shows 0.
            sellPriceEdt.setText(""+(saleNumbers.isEmpty() ? 0 : sum/saleNumbers.size()));
            totalTicketTv.setText(saleNumbers.size()+"");
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();

        }

    }
    /**
     * Loads one batch of sales on a background thread and appends it to saleList. Arguments:
     * foo[0] is passed as getSales' second argument, foo[1] is the spinner position and foo[2] is
     * the date.
     */
    public class LoadSalesTask extends AsyncTask {
        /**
         * Rows are first collected in this task-local list and only touch saleList on the main
         * thread in onPostExecute, where the adapter is notified.
         */
        private final List<TicketDetail> loaded=new ArrayList<>();

        @SuppressLint("WrongThread")
        @Override
        public Object doInBackground(Object[] objects) {
            String foo[]=(String[])objects;
            List<TicketDetail> lis=saleDatabase.getSales(Integer.parseInt(foo[1]), Integer.parseInt(foo[0]), foo[2]);
            for(int i=0;i<lis.size();i++){
                // Builds a new TicketDetail with each field copied from the database row.
                TicketDetail ddd=new TicketDetail();
                ddd.customerName=lis.get(i).customerName;
                ddd.phone=lis.get(i).phone;
                ddd.description=lis.get(i).description;
                ddd.discount=lis.get(i).discount;
                ddd.volume=lis.get(i).volume;
                ddd.tickets=lis.get(i).tickets;
                ddd.ticketCount=lis.get(i).ticketCount;
                ddd.createdDate=lis.get(i).createdDate;
                ddd.id=lis.get(i).id;
                loaded.add(ddd);
            }


            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Appends rather than replaces, so earlier batches stay in the list; a fresh view
            // needs an empty saleList first.
            saleList.addAll(loaded);
            saleAdapter.notifyDataSetChanged();
            // Recounts with the spinner position and date as they are now, which may differ from
            // the ones this batch used.
            LoadTotalsTask totals=new LoadTotalsTask();
            totals.execute(new String[]{filterSpinner.getSelectedItemPosition()+"", selectedDate});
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
    /**
     * Counts the numbers matching a spinner position (foo[0]) and a date (foo[1]) and mirrors the
     * count into the list header and both export dialogs.
     */
    public class LoadTotalsTask extends AsyncTask {

        @SuppressLint("WrongThread")
        @Override
        public Object doInBackground(Object[] objects) {
            String foo[]=(String[])objects;
            // The result is cast to String in onPostExecute, so countNumbers must return a String.
            return saleDatabase.countNumbers(Integer.parseInt(foo[0]), foo[1]);

        }

        @Override
        public void onPostExecute(final Object o) {
            super.onPostExecute(o);
              countTv.setText((String)o);
            // The count arrives as a String and is compared to the exact text "0". A zero count
            // clears volumePosition, date and volume and blanks both export dialogs.
            if(o.equals("0")){
                date="";
                volumePosition=0;
                volume="";
                exportPdfDateTv.setText("");
                exportPdfVolumeTv.setText("");
                exportPdfTotalTv.setText("0");
                backupDateTv.setText("");
                backupVolumeTv.setText("");
                backupTotalTv.setText("0");
            } else {
                exportPdfDateTv.setText(date);
                exportPdfVolumeTv.setText(volume);
                exportPdfTotalTv.setText((String)o);
                backupDateTv.setText(date);
                backupVolumeTv.setText(volume);
                backupTotalTv.setText((String)o);
            }
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

    }
    /**
     * Returns true below Android M, or when context or permissions is null, without checking
     * anything. Otherwise it returns false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Builds a PDF of the sales matching volumePosition and date and writes it to external
     * storage. Arguments: foo[0] is the report title and foo[1] the date printed in the header and
     * file name.
     */
    public class ExportPdfTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            String foo[]=(String[])objects;
            List<PdfReport> n=new ArrayList<>();
            // The query reads the fields volumePosition and date, not the task arguments. The arguments only
            // supply the title (foo[0]) and the printed date (foo[1]).
            List<TicketDetail> results=saleDatabase.getSalesByDate(volumePosition, date);
            PdfReport result=new PdfReport();
            result.details=results;
            result.date=foo[1];
            result.title=foo[0];
            n.add(result);
            return n;

        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // This local saleList and the local date below hide the fragment fields of the same
            // names within this method.
            List<TicketDetail> saleList=((PdfReport)((List)o).get(0)).details;
            if (saleList.size()>0) {

                String title=((PdfReport)((List)o).get(0)).title;
                String date=((PdfReport)((List)o).get(0)).date;
                // Example: foo[1] "00-00-0000" prints "All Date" and names the file title + "All
                // Date.pdf".
                if(date.equals("00-00-0000")){
                    date="All Date";
                }
                PdfDocument document = new PdfDocument();
                int pageNumber = 1;
                // Pages are 500 by 800 points. The header sits at y 20, 40 and 60 and a rule at
                // 80, so sale rows start at 100.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(500, 800, pageNumber).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                canvas.drawText(title, 20, 20, paint);
                // The ticket count comes from the export dialog label that LoadTotalsTask last
                // set, not from this query's results.
                canvas.drawText(date+" ( "+exportPdfTotalTv.getText().toString()+" )"+getResources().getString(R.string.ticket), 20, 40, paint);
                canvas.drawText("No.", 5, 60, paint);
                canvas.drawText("Name", 25, 60, paint);
                canvas.drawText("Phone", 175, 60, paint);
                canvas.drawText("Discount", 265, 60, paint);
                canvas.drawText("Date", 325, 60, paint);
                canvas.drawText("Ticket", 400, 60, paint);
                canvas.drawLine(0, 80, 500, 80, paint);
                // Rows advance 20 points each. Example: a sale at y 100 with three tickets draws
                // its name at 100, tickets 1 to 3 at 100, 120 and 140, the separator at 160, and
                // the next sale starts at 180.
                int startingY = 100;
                for (int i = 0; i < saleList.size(); i++) {
                    // The break is checked before drawing, at the start of a sale and before each
                    // ticket. A new page starts rows at y 20 with no header.
                    if (startingY >= 800) {
                        document.finishPage(page);
                        PdfDocument.PageInfo pageInfo1 = new PdfDocument.PageInfo.Builder(500, 800, pageNumber).create();
                        PdfDocument.Page page1 = document.startPage(pageInfo1);

                        Canvas canvas1 = page1.getCanvas();
                        Paint paint1 = new Paint();
                        paint1.setColor(Color.BLACK);
                        canvas = canvas1;
                        paint = paint1;
                        page = page1;
                        pageNumber=pageNumber+1;
                        startingY = 20;
                    }
                    // Name, phone, discount and date share the row of the first ticket; a sale
                    // with no tickets puts its separator on that same row.
                    canvas.drawText(saleList.get(i).customerName, 25, startingY, paint);
                    canvas.drawText(saleList.get(i).phone, 175, startingY, paint);
                    canvas.drawText(saleList.get(i).discount, 265, startingY, paint);
                    canvas.drawText(saleList.get(i).createdDate, 325, startingY, paint);

                    for (int j = 0; j < saleList.get(i).tickets.size(); j++) {
                        if (startingY >= 800) {
                            document.finishPage(page);
                            PdfDocument.PageInfo pageInfo1 = new PdfDocument.PageInfo.Builder(500, 800, pageNumber).create();
                            PdfDocument.Page page1 = document.startPage(pageInfo1);
                            Canvas canvas1 = page1.getCanvas();
                            Paint paint1 = new Paint();
                            paint1.setColor(Color.BLACK);
                            canvas = canvas1;
                            paint = paint1;
                            page = page1;
                            pageNumber = pageNumber + 1;
                            startingY = 20;
                        }
                        canvas.drawText((j + 1) + ".", 5, startingY, paint);
                        canvas.drawText(saleList.get(i).tickets.get(j).code, 400, startingY, paint);
                        startingY += 20;
                    }
                    canvas.drawLine(0, startingY, 500, startingY, paint);
                    startingY += 20;
                }
                    document.finishPage(page);
                // Target folder under external storage, created with its parents when missing.
                String targetPdf = Environment.getExternalStorageDirectory().getPath() + "/lotterymanagementpdf/";
                File filePath2 = new File(targetPdf);
                if (!filePath2.exists()) {
                    filePath2.mkdirs();
                }
                // The file name joins title and date with no separator; an existing file of that
                // name is overwritten.
                String fileee=targetPdf+title+date+".pdf";
                File filePath = new File(fileee);
                try {
                    FileOutputStream pdfStream = new FileOutputStream(filePath);
                    document.writeTo(pdfStream);
                    pdfStream.close();
                    CustomToast c = new CustomToast(ContextHolder.getContext(), getResources().getString(R.string.success), R.drawable.ic_check_circle_black_24dp, "#8bc34a");
                    exportPdfDialog.dismiss();
                    AlertDialog.Builder builderr = new AlertDialog.Builder(rootView.getContext());
                    String te = Environment.getExternalStorageDirectory().getPath() + "/lotterymanagementpdf/"+ title+date + ".pdf"+getResources().getString(R.string.storepdfin);


                    builderr.setMessage(te);
                    String w = getResources().getString(R.string.warning);
                    builderr.setTitle(w);
                    builderr.setCancelable(false);
                    // The dialog reports the full path followed by the storepdfin text; OK is
                    // handled by a CloseDialogListener bound to this task.
                    builderr.setPositiveButton(getResources().getString(R.string.ok), new CloseDialogListener(this));
                    AlertDialog alert11 = builderr.create();
                    alert11.show();



                } catch (IOException e) {
                    Log.e("main", "error " + e.toString());
                    CustomToast c = new CustomToast(getContext(),getResources().getString(R.string.needfilepermission), R.drawable.ic_info_outline_red_24dp, "#f44336");
                    exportPdfDialog.dismiss();
                }
                // Closed after both the success and failure paths so the document's pages are
                // released.
                document.close();
            } else {
                // No matching sales: no document is created and only the "no" toast appears.
                CustomToast c = new CustomToast(ContextHolder.getContext(), getResources().getString(R.string.no), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }
            loadingDialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }

    /**
     * Writes the sales of a spinner position and date as a JSON backup file. Arguments: foo[0] is
     * the position, foo[1] the date and foo[2] the text placed in the file name.
     */
    public class BackupJsonTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            String foo[]=(String[])objects;
            JSONArray results=saleDatabase.getSalesJson(Integer.parseInt(foo[0]), foo[1]);
            // The JSON text, the date and foo[2] are joined with ",,," and split apart again in
            // onPostExecute, so none of the three may contain that separator or the parts shift.
            return results+",,,"+foo[1]+",,,"+foo[2];
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
JSONArray sales;
// parts[0] is the JSON text, parts[1] the date and parts[2] the name text.
String[] parts=((String)o).split(",,,");
try {
     sales=new JSONArray(parts[0]);
    // An empty array writes nothing and only shows the "no" toast.
    if (sales.length()>0) {
        String date=parts[1];
        if(date.equals("00-00-0000")){
            date="All Date";
        }
        File filePath2 = new File(Environment.getExternalStorageDirectory().getPath() + "/lotterymanagementpdf/backupfiles/");
        if (!filePath2.exists()) {
            filePath2.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        // Example: date "00-00-0000", parts[2] "Vol" and shop phone "123" give "All Date
        // Vol123.json" in backupfiles.
        File file = new File(filePath2, date+" "+ parts[2]+NavigationActivity.shopPhone+".json");

        try {
            fileOutputStream = new FileOutputStream(file);
            PrintWriter printWriter = new PrintWriter(fileOutputStream);
            printWriter.println(parts[0] + "");
            printWriter.flush();
            printWriter.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            CustomToast c = new CustomToast(getContext(), getResources().getString(R.string.needfilepermission), R.drawable.ic_info_outline_red_24dp, "#f44336");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only a file that opened is reported as saved.
        if (fileOutputStream != null) {
                    CustomToast c = new CustomToast(getContext(), getResources().getString(R.string.success), R.drawable.ic_check_circle_black_24dp, "#8bc34a");
                    AlertDialog.Builder builderr = new AlertDialog.Builder(rootView.getContext());
                    String te = Environment.getExternalStorageDirectory().getPath() + "/lotterymanagementpdf/backupfiles/" + date + " " + parts[2] +NavigationActivity.shopPhone + ".json "+getResources().getString(R.string.storein);
                    builderr.setMessage(te);
                    String w = getResources().getString(R.string.warning);
                    builderr.setTitle(w);
                    builderr.setCancelable(false);
                    builderr.setPositiveButton(getResources().getString(R.string.ok), new CancelDialogListener(this));
                    AlertDialog alert11 = builderr.create();
                    alert11.show();
        }




            } else {
                // This empty-result toast uses the success icon and colour, unlike the PDF
                // export's empty case.
                CustomToast c = new CustomToast(getContext(), getResources().getString(R.string.no), R.drawable.ic_check_circle_black_24dp, "#8bc34a");


                    }
} catch (JSONException e) {
    e.printStackTrace();
}
            // Both dialogs close whether the file was written, nothing matched or the JSON failed
            // to parse.
            loadingDialog.dismiss();
            exportBackupDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }
    /**
     * Index 0 is the "all" entry and volume i sits at index i+1, so spinner positions passed to
     * the database are offset by one from the getAllVolumes list.
     */
    public final void fillSpinner() {
        List<VolumeItem> volumes = saleDatabase.getAllVolumes();
        List<String> sp = new ArrayList<String>();
        sp.add(getResources().getString(R.string.all));
        for (int i = 0; i < volumes.size(); i++) {
            if (getLanguage().equals("eng")) {
                sp.add(volumes.get(i).name);
            } else {
                sp.add(FontConverter.convert(volumes.get(i).name));
            }
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, sp);
        filterSpinner.setAdapter(spinnerArrayAdapter);
    }
    /**
     * Request code that onRequestPermissionsResult matches; any other code is ignored.
     */
    public static final int REQUEST_ID_WRITE_PERMISSION=112;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_WRITE_PERMISSION: {
                // A grant needs no action here. A denial or an empty result, as when the request
                // is interrupted, shows a long toast.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                } else {
                    Toast.makeText(getContext(), "The app was not allowed to write in your storage", Toast.LENGTH_LONG).show();

                }
            }
        }

    }
    /**
     * Changes the configuration of this fragment's Resources so the strings loaded afterwards use
     * the given language.
     */
    public final void setLocale(String lang) {
            Resources res=getResources();
            DisplayMetrics metrics=res.getDisplayMetrics();
            Configuration configuration=res.getConfiguration();
            // Configuration.setLocale exists from API 17; on older devices the locale is not
            // changed, though the configuration is still reapplied below.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                configuration.setLocale(new Locale(lang.toLowerCase()));

            }
            // updateConfiguration applies the new locale and the current display metrics to res at
            // once.
            res.updateConfiguration(configuration,metrics);


}
}
