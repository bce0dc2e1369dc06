/*
 * Drives the Sell screen under Robolectric through its widget fields and checks the ticket list,
 * field errors, toasts and saved rows. Each test gets a fresh activity whose database already
 * holds two volumes. The full-sale test idles the main looper after spinner changes and before
 * touching list rows. It then waits through TestSupport.waitFor for the background save, which
 * ends with the ticket list empty.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.lottery.db.LotteryDatabase;

import com.hh.lotterymanagementsystem.Activity.Sell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sell, opened directly, and the rules of its entries and sale dialog. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {

    private Sell sell;

    @Before
    public void openSell() {
        // The volume rows must exist before the activity is built, so that its volume spinner can
        // list them; the first test shows that selection 2 ends up saved as volume 2 with label
        // "Volume 2".
        SQLiteDatabase db = new LotteryDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO volume VALUES (?,?)", new Object[]{"1", "Volume 1"});
        db.execSQL("INSERT INTO volume VALUES (?,?)", new Object[]{"2", "Volume 2"});
        sell = Robolectric.buildActivity(Sell.class).setup().get();
    }

    /** Date, volume, single ticket, both ranges, preset amount, remove, exit warning, discounted sale saved. */
    @Test
    public void sellsTicketsAndSavesTheSale() throws Exception {
        // Pressing OK on the date picker fills datePickerTv, whose text later has to match the
        // sale's created_date.
        sell.datePickerTv.performClick();
        sell.datePickerDialog.findViewById(R.id.okbtn).performClick();
        sell.volumeSpinner.setSelection(2);
        sell.equalCharEdt.setText("\u1000");
        sell.equalNumFromEdt.setText("123456");
        sell.addTicketBtn.performClick();

        sell.typeRg.check(R.id.equalcharrb);
        sell.equalCharSecondEdt.setText("\u1001");
        sell.equalNumFromSecondEdt.setText("100000");
        // With start 100000, this shortcut yields five tickets, 100000 to 100004. After the single
        // ticket they take indexes 1 to 5, so index 5 is 100004.
        sell.fiveTicketTv.performClick();
        sell.generateBtn.performClick();

        sell.typeRg.check(R.id.diffcharrb);
        sell.fromCharSpinner.setSelection(2);
        // Lets the start-letter selection take effect on the main looper before the end letter is
        // chosen.
        shadowOf(Looper.getMainLooper()).idle();
        sell.toCharSpinner.setSelection(1);
        sell.diffNumFromEdt.setText("222222");
        sell.diffCharBtn.performClick();
        // 1 single ticket plus 5 from the same-letter range plus 3 from the letter range (spinner
        // positions 2 down to 1) gives 9; the last of the three, index 8, carries 222222.
        assertEquals(9, sell.tickets.size());
        assertEquals("\u1001 - 100004 \u1003 - 222222 Volume 2", sell.tickets.get(5).code + " " + sell.tickets.get(8).code + " " + sell.tickets.get(8).label);

        // Idling lays out the list so that the row at position 0 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        sell.sellList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView2).performClick();
        // Removing one of the 9 tickets leaves 8, shown against the limit of 10000.
        assertEquals("8 / 10000", sell.summaryTv.getText().toString());
        sell.secondIconView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the exit warning must leave the activity open.
        assertFalse(sell.isFinishing());

        sell.confirmBtn.performClick();
        sell.customerNameEdt.setText("Aung");
        sell.customerPhoneEdt.setText("0912345");
        sell.sellPriceEdt.setText("1000");
        sell.percentEdt.setText("10");
        // 8 tickets at 1000 give 8000; 10 percent off gives 7200.
        assertEquals("8000 7200", sell.totalPriceTv.getText() + " " + sell.discountedPriceTv.getText());
        sell.sellNowBtn.performClick();
        TestSupport.waitFor(() -> sell.tickets.isEmpty());
        SQLiteDatabase db = sell.dbHelper.getReadableDatabase();
        Cursor sale = db.rawQuery("select custname, discount, volume, created_date from sale", null);
        assertTrue(sale.moveToFirst());
        assertEquals("Aung 10 2 " + sell.datePickerTv.getText(), sale.getString(0) + " " + sale.getString(1) + " " + sale.getInt(2) + " " + sale.getString(3));
        Cursor numbers = db.rawQuery("select count(*), min(sprice) from salenumber where sid = 1", null);
        numbers.moveToFirst();
        // Each of the 8 numbers of sale 1 is stored at the discounted unit price: 1000 less 10
        // percent is 900.
        assertEquals("8 900", numbers.getInt(0) + " " + numbers.getString(1));
    }

    /** Rule: the single ticket's empty-field checks and the ticket limit. */
    @Test
    public void singleTicketChecksFieldsAndLimit() {
        // The checks fire one at a time in order: letter empty, number empty, then number not six
        // digits.
        sell.addTicketBtn.performClick();
        assertEquals(sell.getString(R.string.fill), sell.equalCharEdt.getError());
        sell.equalCharEdt.setText("\u1000");
        sell.addTicketBtn.performClick();
        assertEquals(sell.getString(R.string.fill), sell.equalNumFromEdt.getError());
        sell.equalNumFromEdt.setText("12345");
        sell.addTicketBtn.performClick();
        assertEquals(sell.getString(R.string.num6), sell.equalNumFromEdt.getError());
        sell.equalNumFromEdt.setText("123456");
        sell.addTicketBtn.performClick();
        // A valid ticket is still refused while no volume is selected.
        assertEquals(0, sell.tickets.size());

        sell.volumeSpinner.setSelection(1);
        sell.equalCharSecondEdt.setText("\u1001");
        sell.equalNumFromSecondEdt.setText("100000");
        // 100000 to 109999 is exactly 10000 tickets, the limit, so the following single ticket is
        // refused with a toast and the count stays at 10000.
        sell.equalNumToEdt.setText("109999");
        sell.generateBtn.performClick();
        sell.addTicketBtn.performClick();
        assertEquals(10000, sell.tickets.size());
        assertEquals(sell.getString(R.string.reachlimit), TestSupport.toastText());
    }

    /** Rule: the same-letter range's fields and bounds; the letter range's start letter and 6 digits. */
    @Test
    public void rangesCheckTheirFields() {
        sell.volumeSpinner.setSelection(1);
        // Range checks run in order: letter, end number, start number, then size; each failure
        // shows a toast.
        sell.generateBtn.performClick();
        assertEquals(sell.getString(R.string.charr), TestSupport.toastText());
        sell.equalCharSecondEdt.setText("\u1001");
        sell.generateBtn.performClick();
        assertEquals(sell.getString(R.string.end), TestSupport.toastText());
        sell.equalNumToEdt.setText("100005");
        sell.generateBtn.performClick();
        assertEquals(sell.getString(R.string.start), TestSupport.toastText());
        sell.equalNumFromSecondEdt.setText("100005");
        // 100005 to 110005 is 10001 tickets, one over the limit, so nothing is added.
        sell.equalNumToEdt.setText("110005");
        sell.generateBtn.performClick();
        assertEquals(sell.getString(R.string.reachlimit), TestSupport.toastText());

        sell.diffNumFromEdt.setText("222222");
        // The letter range is refused first for having no start letter selected, and then for a
        // four-digit start number.
        sell.diffCharBtn.performClick();
        assertEquals(sell.getString(R.string.startchar), TestSupport.toastText());
        sell.fromCharSpinner.setSelection(5);
        sell.diffNumFromEdt.setText("2222");
        sell.diffCharBtn.performClick();
        assertEquals(sell.getString(R.string.num6), sell.diffNumFromEdt.getError());
        assertEquals(0, sell.tickets.size());
    }

    /** Rule: selling asks for a date first; the sale dialog checks name, phone, price, total and discount. */
    @Test
    public void saleDialogChecksFieldsAndDiscount() {
        // Without a date, confirming opens the date picker instead of the sale dialog.
        sell.confirmBtn.performClick();
        assertTrue(sell.datePickerDialog.isShowing());
        sell.datePickerTv.setText("2020-1-2");
        sell.volumeSpinner.setSelection(1);
        // Once the date text and the volume are set, the sale dialog opens even with no tickets.
        sell.confirmBtn.performClick();
        sell.sellNowBtn.performClick();
        assertEquals(sell.getString(R.string.name), sell.customerNameEdt.getError());
        sell.customerNameEdt.setText("Aung");
        sell.sellNowBtn.performClick();
        assertEquals(sell.getString(R.string.phone), sell.customerPhoneEdt.getError());
        sell.customerPhoneEdt.setText("0912345");
        // Name, phone and price are checked in that order, each failure setting an error on its
        // field.
        sell.sellNowBtn.performClick();
        assertEquals(sell.getString(R.string.price), sell.sellPriceEdt.getError());
        sell.sellPriceEdt.setText("500");
        sell.sellNowBtn.performClick();
        assertEquals(sell.getString(R.string.incorrect), TestSupport.toastText());
        // A discount of 0 is refused with "%" set as the error on the percent field.
        sell.percentEdt.setText("0");
        sell.sellNowBtn.performClick();
        assertEquals("%", sell.percentEdt.getError());
    }
}
