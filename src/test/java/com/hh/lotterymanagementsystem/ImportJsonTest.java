/*
 * Robolectric tests for ImportJson. The open helper reaches the screen through Sell's fourth icon.
 * The choose helper writes text to a temp file and returns its Uri through the file chooser's
 * result. The tests then check staging, paging 20 at a time, confirming into sales, and refusal of
 * bad input.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.lottery.listener.ImportScrollListener;

import com.hh.lotterymanagementsystem.Activity.ImportJson;
import com.hh.lotterymanagementsystem.Activity.Sell;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Importing a JSON backup, opened from Sell's import icon. */
@RunWith(RobolectricTestRunner.class)
public class ImportJsonTest {

    private ImportJson open() {
        Sell sell = Robolectric.buildActivity(Sell.class).setup().get();
        sell.fourthIconView.performClick();
        // ImportJson is built from the intent Sell started, just as a real tap would open it.
        return Robolectric.buildActivity(ImportJson.class, shadowOf(sell).getNextStartedActivity()).setup().get();
    }

    private void choose(ImportJson screen, String text) throws Exception {
        File file = File.createTempFile("backup", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        screen.fab.performClick();
        // This is the chooser intent that ImportFabClickListener started for a result. Answering
        // it with RESULT_OK and the file Uri runs ImportJson's result handling.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The app's own backup is staged, listed 20 at a time with its ticket count, then confirmed into sales. */
    @Test
    public void importsBackupIntoSales() throws Exception {
        // There are 21 sales with two numbers each, which makes 42 numbers and one sale more than
        // a page of 20.
        for (int i = 1; i <= 21; i++) {
            TestSupport.addSale(1, "2020-1-" + i, "500", "\u1000 - 10000" + i, "\u1001 - 20000" + i);
        }
        ImportJson screen = open();
        // The backup comes from the database's own export, so its format matches what import
        // reads. The sale tables are emptied next, so any rows found after import come only from
        // the file.
        String backup = screen.database.getSalesJson(0, "00-00-0000") + "\n";
        SQLiteDatabase db = screen.database.getWritableDatabase();
        db.execSQL("delete from sale");
        db.execSQL("delete from salenumber");

        choose(screen, backup);
        TestSupport.waitFor(() -> !screen.ticketCountView.getText().toString().equals("0"));
        assertEquals(20, screen.tickets.size());
        // The shown count is of numbers, 42, not of sales.
        assertEquals("42" + screen.getString(R.string.ticket), screen.ticketCountView.getText().toString());
        // at the list's end the next page loads, once: a second end event while it loads adds nothing
        TestSupport.layOut(screen.recyclerView);
        ImportScrollListener atEnd = new ImportScrollListener(screen);
        atEnd.onScrollStateChanged(screen.recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        atEnd.onScrollStateChanged(screen.recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> screen.tickets.size() == 21);
        TestSupport.settle();
        // After settling the size is still 21, which shows that the second end event added
        // nothing.
        assertEquals(21, screen.tickets.size());

        // Pressing import opens a confirmation, and its positive button commits the staged sales.
        screen.importButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> screen.tickets.isEmpty());
        db = screen.database.getReadableDatabase();
        // All 21 sales are restored in volume 1 with the customer name from the seeded sales.
        assertEquals(21, DatabaseUtils.queryNumEntries(db, "sale", "volume = 1 and custname = 'Ko Ko'"));
        assertEquals(42, DatabaseUtils.queryNumEntries(db, "salenumber", "sprice = '500'"));
        // The saletempo staging table is empty once the import is confirmed.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "saletempo"));
    }

    /** Rule: an empty or malformed file stages nothing, and confirming with nothing staged is refused. */
    @Test
    public void badBackupStagesNothing() throws Exception {
        ImportJson screen = open();
        // An empty file stages nothing and shows the "no" toast.
        choose(screen, "");
        assertEquals(screen.getString(R.string.no), TestSupport.toastText());
        choose(screen, "[{\"custname\":\"x\"");
        // Malformed JSON still updates the count, to zero. The wait ends because the shown text is
        // "0" followed by the ticket label, not "0" alone.
        TestSupport.waitFor(() -> !screen.ticketCountView.getText().toString().equals("0"));
        assertEquals("0" + screen.getString(R.string.ticket), screen.ticketCountView.getText().toString());
        screen.importButton.performClick();
        // With nothing staged, import is refused with the choosebackup toast.
        assertEquals(screen.getString(R.string.choosebackup), TestSupport.toastText());
    }
}
