/*
 * Shows per-date ticket sales for a chosen volume. onCreateView applies the saved language, builds
 * the retry and loading dialogs, gives the list a RateAdapter over items, and fills the volume
 * spinner from LotteryDatabase. Picking a volume runs VolumeSelectListener, which clears items,
 * sets ticketCount and starts LoadTicketsTask. That task reads daily summaries in the background,
 * then on the UI thread appends them and shows the sold totals and the remaining count. items,
 * adapter, ticketCount and the text views are state shared with those listeners.
 */
package app.lottery.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RateAdapter;
import app.callback.Tagged;
import app.data.TicketSummary;
import app.data.VolumeItem;
import app.lottery.db.LotteryDatabase;
import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SalesFragment extends androidx.fragment.app.Fragment implements Tagged {
    public View rootView;
    public androidx.appcompat.app.AlertDialog loadingDialog, retryDialog;
    public LotteryDatabase dbHelper;
    public Spinner spinner;
    public TextView totalCountText, remainingText, soldText;
    public RecyclerView recyclerView;
    public List<TicketSummary> items;
    public RecyclerView.Adapter adapter;
    /**
     * Tickets for the chosen volume, set by VolumeSelectListener; LoadTicketsTask subtracts the
     * sold count from it.
     */
    public int ticketCount = 0;

    /**
     * Replaces the content of framelayout with a fresh SaleFragment.
     */
    public void showNextScreen(String date, String volume, String name) {
        androidx.fragment.app.Fragment currentFragment = new SaleFragment();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, currentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is set before inflating so the layout resolves strings in the chosen
        // language; any other saved value leaves the locale as it is.
        if (getLanguage().equals("eng")) {
            applyLocale("eng");
        } else if (getLanguage().equals("my")) {
            applyLocale("my");
        }
        rootView = inflater.inflate(R.layout.fragment_sale_rate, container, false);

        View reloadDialog = LayoutInflater.from(getContext()).inflate(R.layout.tryagain_alert, null);
        Button tryAgainBtn = reloadDialog.findViewById(R.id.try_again_btn);

        androidx.appcompat.app.AlertDialog.Builder reloadBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());

        reloadBuilder.setView(reloadDialog);
        retryDialog = reloadBuilder.create();
        retryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the user must press try again to leave it.
        retryDialog.setCancelable(false);
        tryAgainBtn.setOnClickListener(new RetryListener(this));

        dbHelper = new LotteryDatabase(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loadingalert, null);
        androidx.appcompat.app.AlertDialog.Builder loadingBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        loadingBuilder.setView(view);
        loadingDialog = loadingBuilder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);

        spinner = rootView.findViewById(R.id.spinner);
        totalCountText = rootView.findViewById(R.id.totalcounttv);
        remainingText = rootView.findViewById(R.id.textView72);
        soldText = rootView.findViewById(R.id.textView87);
        recyclerView = rootView.findViewById(R.id.recordRv);
        items = new ArrayList<>();
        // LoadTicketsTask later appends to items and calls notifyDataSetChanged on this adapter.
        adapter = new RateAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // The spinner reports its first selection after loadVolumes sets the adapter, so
        // VolumeSelectListener also runs for the prompt row.
        spinner.setOnItemSelectedListener(new VolumeSelectListener(this));
        loadVolumes();

        return rootView;
    }

    /**
     * Static entry point for RetryListener; it only refills the spinner.
     */
    public static void reloadSales(SalesFragment target) {
        target.loadVolumes();
    }

    /**
     * Returns the saved choice, or an empty string when none is stored.
     */
    public String getLanguage() {
        SharedPreferences pref = getContext().getSharedPreferences("language", Context.MODE_PRIVATE);
        return pref.getString("chooselanguage", "");
    }

    /**
     * Row 0 is the prompt, so spinner position i maps to dbList index i-1; e.g. position 2 is the
     * second volume.
     */
    public final void loadVolumes() {
        // 1.Read all volumes from the database
        List<VolumeItem> dbList =dbHelper.getAllVolumes();
        List<String> itemList = new ArrayList<String>();
        // 2.Parsing to Spinner Item
        itemList.add(getResources().getString(R.string.selectvolume));
        for (int i = 0; i < dbList.size(); i++) {
            String volumeName = "";
            // Names are converted with FontConverter unless the language is eng.
            volumeName = getLanguage().equals("eng") ? dbList.get(i).name : app.text.core.common.font.util.FontConverter.convert(dbList.get(i).name);
            itemList.add(volumeName);
        }
        // 3.Spinner adapter
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, itemList);
        // 4. set spinner adapter
        spinner.setAdapter(adapter);
    }

    /**
     * Updates the Resources configuration in place to the lower-cased language code.
     */
    public final void applyLocale(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang.toLowerCase()));
        res.updateConfiguration(conf, dm);
    }

    /**
     * Raw AsyncTask: doInBackground takes a one-element String array holding the volume position
     * and returns "amount!count", which onPostExecute splits back.
     */
    public class LoadTicketsTask extends AsyncTask {
        /**
         * Filled off the UI thread and only copied into items in onPostExecute, so the adapter's
         * list is never touched in the background.
         */
        private final List<TicketSummary> loaded = new ArrayList<>();

        @SuppressLint("WrongThread")
        @Override
        public Object doInBackground(Object[] params) {
            int totalAmount = 0, totalCount = 0;

            String[] sp = (String[]) params;
            // 1.Read the ticket summaries of the volume from the database

            List<TicketSummary> dbList = dbHelper.getDailySummaries(Integer.parseInt(sp[0]));
            // 2.Parsing to RecyclerView Item
            for (int i = 0; i < dbList.size(); i++) {
                TicketSummary item = new TicketSummary();
                item.date = dbList.get(i).date;
                item.soldCount = dbList.get(i).soldCount;
                item.soldAmount = dbList.get(i).soldAmount;

                // parseInt throws NumberFormatException on a non-numeric amount or count.
                totalAmount += Integer.parseInt(dbList.get(i).soldAmount);
                totalCount += Integer.parseInt(dbList.get(i).soldCount);

                loaded.add(item);
            }
            // E.g. two days with amounts 500 and 300 and counts 5 and 3 return "800!8".
            return totalAmount + "!" + totalCount;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            items.addAll(loaded);
            // Rows are appended, not replaced; VolumeSelectListener clears the list before each
            // run.
            adapter.notifyDataSetChanged();
            loadingDialog.dismiss();
            String valueList[] = ((String) o).split("!");
            totalCountText.setText(valueList[1] + " " +
                    getResources().getString(R.string.ticket));
            soldText.setText(valueList[0] + "");
            // The remaining count is ticketCount minus the sold count and shows 0 when not
            // positive; e.g. 100 tickets with 120 sold shows 0.
            int remain = ticketCount - Integer.parseInt(valueList[1]);
            if (remain > 0) {
                remainingText.setText(remain + " " + getResources().getString(R.string.ticket));
            } else {
                remainingText.setText("0 " + getResources().getString(R.string.ticket));
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays up until onPostExecute dismisses it.
            loadingDialog.show();
        }
    }
}
