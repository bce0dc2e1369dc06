/*
 * Robolectric tests of the home sales list and its sale detail dialog. setUp adds the sales and
 * waits for the first page. show selects a volume in the filter spinner, clicks the button that
 * reloads the list, and waits for the expected row count and number count. openRow opens the first
 * row's detail, and field reads a view from that dialog.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import app.lottery.screens.SaleFragment;

import java.time.Duration;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sales list (home) and a sale's detail. */
@RunWith(RobolectricTestRunner.class)
public class SalesListTest {

    private LotteryServer server;
    private SaleFragment home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // 25 one-number sales of volume 1 alternate between day 1 (13 of them, for even i) and day
        // 2 (12); with volume 2's two-number sale, that makes 26 rows and 27 numbers.
        for (int i = 0; i < 25; i++) {
            TestSupport.addSale(1, "2024-1-" + (i % 2 + 1), "1000", "က - ၁");
        }
        TestSupport.addSale(2, "2024-1-1", "1500", "ခ - ၁", "ခ - ၂");
        home = (SaleFragment) TestSupport.open(TestSupport.startNavigation(), R.id.nav_home);
        // A page holds 20 rows, while the count covers all 27 numbers.
        TestSupport.waitFor(() -> home.saleList.size() == 20 && home.countTv.getText().toString().equals("27"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void show(int volume, int rows, String count) throws Exception {
        home.filterSpinner.setSelection(volume);
        // This button reloads the list with the chosen filter.
        home.exportPdfButton.performClick();
        TestSupport.waitFor(() -> home.saleList.size() == rows && home.countTv.getText().toString().equals(count));
    }

    private void openRow() {
        TestSupport.row(home.saleRecyclerView, 0).findViewById(R.id.imageView3).performClick();
    }

    private TextView field(int id) {
        return home.customerDialogView.findViewById(id);
    }

    /** A volume and a date filter the list and its count; "00-00-0000" takes every date. */
    @Test
    public void filtersByVolumeAndDate() throws Exception {
        home.datePickerTv.performClick();
        // DatePicker months start at 0, so month 0 is the first month, and the filter keeps volume
        // 1's 12 day-2 sales.
        home.confirmDialog.<DatePicker>findViewById(R.id.picker).updateDate(2024, 0, 2);
        home.confirmDialog.findViewById(R.id.okbtn).performClick();
        show(1, 12, "12");
        home.datePickerTv.performClick();
        home.confirmDialog.findViewById(R.id.alldatebtn).performClick();
        // With all dates, volume 1 has 25 sales, but the list stops at its first page of 20.
        show(1, 20, "25");
    }

    /** Paging: reaching the end of a full page loads the next rows. */
    @Test
    public void loadsNextPageAtEnd() throws Exception {
        home.saleRecyclerView.smoothScrollToPosition(19);
        // Five seconds of main-looper time let the smooth scroll finish and reach the end, which
        // loads the 6 remaining rows for 26.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.waitFor(() -> home.saleList.size() == 26);
    }

    /** A row shows its numbers and totals; name, phone and description are saved; delete removes it. */
    @Test
    public void editsAndDeletesSale() throws Exception {
        show(2, 1, "2");
        openRow();
        TestSupport.waitFor(() -> home.totalTicketTv.getText().toString().equals("2"));
        // Two numbers at 1500 each make 3000.
        assertEquals("3000 1500", home.totalPriceTv.getText() + " " + home.sellPriceEdt.getText());
        // These are the customer details TestSupport.addSale stores with each sale.
        assertEquals("Ko Ko 0911", field(R.id.customernameedt).getText() + " " + field(R.id.customerphoneedt).getText());
        field(R.id.customernameedt).setText("Ma Ma");
        field(R.id.customerphoneedt).setText("0922");
        field(R.id.otherdescriptionedt).setText("paid");
        field(R.id.sellnowbtn).performClick();
        // Saving reloads the list, bringing it back to a full first page.
        TestSupport.waitFor(() -> home.saleList.size() == 20);
        var sale = home.saleDatabase.getSales(2, 0, "00-00-0000").get(0);
        assertEquals("Ma Ma 0922 paid", sale.customerName + " " + sale.phone + " " + sale.description);

        int id = home.saleList.get(0).id;
        openRow();
        field(R.id.deletebtn).performClick();
        assertEquals(19, home.saleList.size());
        assertTrue(home.saleDatabase.getNumbers(id).isEmpty());
        // 26 sales minus the one deleted leave 25.
        assertEquals(25, home.saleDatabase.getSalesJson(0, "00-00-0000").length());
    }

    /** Rule: a sale with no numbers, of a volume the server does not list, opens with zero totals. */
    @Test
    public void opensSaleWithoutNumbersOfUnknownVolume() throws Exception {
        // A sale of volume 9 with no numbers leaves the count at 27; the test expects it as row 0.
        TestSupport.addSale(9, "2024-1-3", "1000");
        show(0, 20, "27");
        openRow();
        TestSupport.waitFor(() -> !home.loadingDialog.isShowing());
        assertEquals("0 0 0", home.totalTicketTv.getText() + " " + home.totalPriceTv.getText() + " " + home.sellPriceEdt.getText());
        // The server lists no volume 9, so the volume text stays empty.
        assertEquals("", field(R.id.volumetv).getText().toString());
    }

    /** Rule: an empty name and phone are marked and nothing is saved. */
    @Test
    public void refusesEmptyNameOrPhone() throws Exception {
        openRow();
        field(R.id.customernameedt).setText("");
        field(R.id.customerphoneedt).setText("");
        field(R.id.sellnowbtn).performClick();
        assertEquals("Name Phone", field(R.id.customernameedt).getError() + " " + field(R.id.customerphoneedt).getError());
        // The first stored sale keeps its name, which shows the refused save wrote nothing.
        assertEquals("Ko Ko", home.saleDatabase.getSales(0, 0, "00-00-0000").get(0).customerName);
    }
}
