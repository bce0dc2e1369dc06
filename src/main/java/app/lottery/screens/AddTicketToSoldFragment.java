/*
 * Lists the stored ticket counts per volume and lets the user set a count for a chosen volume
 * through a dialog. onCreateView builds the list from the database, then builds one reusable
 * dialog (spinner, count field, button) whose views stay in public fields. OpenSellDialogListener
 * and ConfirmSellListener reset and read those fields when the dialog is opened and confirmed. The
 * spinner's first entry is a prompt, so spinner position i stands for volumes.get(i - 1).
 * loadTickets is run again after each save to rebuild the list.
 */
package app.lottery.screens;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hh.lotterymanagementsystem.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TicketCountAdapter;
import app.callback.Selectable;
import app.data.CountInfo;
import app.data.VolumeItem;
import app.lottery.db.LotteryDatabase;
import androidx.appcompat.app.AlertDialog;
import app.text.core.common.font.util.FontConverter;

public class AddTicketToSoldFragment extends androidx.fragment.app.Fragment implements Selectable {
    public FloatingActionButton addButton;
    public RecyclerView ticketList;
    public List<CountInfo> tickets;
    public RecyclerView.Adapter ticketAdapter;
    public AlertDialog dialog;

    /**
     * Opened once per view creation and shared with the listeners that write through it.
     */
    public LotteryDatabase database;

    public Spinner volumeSpinner;
    public TextInputEditText countField;
    public List<VolumeItem> volumes = new ArrayList<>();
    public Button sellButton;

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup vg, Bundle bundle) {
        View vi = lif.inflate(R.layout.fragment_add_ticket_to_sold, vg, false);
        addButton = (FloatingActionButton) vi.findViewById(R.id.fab);
        tickets = new ArrayList<>();
        ticketList = (RecyclerView) vi.findViewById(R.id.ticketcountrv);

        // Must exist before loadTickets, which queries it.
        database = new LotteryDatabase(getActivity());
        loadTickets();

        // Inflated with no parent because it becomes the dialog's content view; the dialog is only
        // built here and is shown later by OpenSellDialogListener.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.addtosaleticket_alert, null);
        volumeSpinner = v.findViewById(R.id.volspinner);
        countField = v.findViewById(R.id.ticketcountedt);
        sellButton = v.findViewById(R.id.button3);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(v);
        dialog = builder.create();
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        volumes = database.getAllVolumes();
        List<String> volumeStrings =new ArrayList<>();
        // Prompt at index 0; ConfirmSellListener treats position 0 as no volume chosen.
        volumeStrings.add(getResources().getString(R.string.selectvolume));
        for (int i = 0; i < volumes.size(); i++) {
            // Names are shown as stored only for "eng"; every other setting, including none, goes
            // through FontConverter.
            if (getSavedLanguage().equals("eng")) {
                volumeStrings.add(volumes.get(i).name);
            } else {
                volumeStrings.add(FontConverter.convert(volumes.get(i).name));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, volumeStrings);
        volumeSpinner.setAdapter(adapter);

        addButton.setOnClickListener(new OpenSellDialogListener(this));

        return vi;
    }

    /**
     * Replaces both the list and the adapter on each call instead of notifying the old adapter. It
     * passes the saved language to the query and this fragment as the Selectable callback.
     */
    public final void loadTickets() {
        tickets = database.getTicketCounts(getSavedLanguage());
        ticketAdapter = new TicketCountAdapter(this, tickets);
        ticketList.setAdapter(ticketAdapter);
    }

    /**
     * Static entry point the listeners call after they change stored counts.
     */
    public static void refreshTickets(AddTicketToSoldFragment fragment) {
        fragment.loadTickets();
    }

    /**
     * Returns "" when no language is saved; the loop above calls it once per volume.
     */
    public String getSavedLanguage() {
        Activity activity = getActivity();
        SharedPreferences sp = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
        String s = sp.getString("chooselanguage","");
        return s;
    }
}
