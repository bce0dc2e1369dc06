/*
 * Robolectric tests of the sales report, the tickets-to-sell list and deleting a volume's sales.
 * setUp writes sales straight into the local table and opens the drawer, and each test opens its
 * screen through TestSupport.open and waits for the asynchronous loads.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.lottery.screens.AddTicketToSoldFragment;
import app.lottery.screens.DeleteTicketsByVolumeFragment;
import app.lottery.screens.SalesFragment;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sales report, the tickets to sell, deleting a volume's sales. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private LotteryServer server;
    private NavigationActivity nav;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Volume 1 holds three numbers over two dates (2 at 1000 and 1 at 1500, so 3500 sold), and
        // volume 2 holds two.
        TestSupport.addSale(1, "2024-1-1", "1000", "က - ၁", "က - ၂");
        TestSupport.addSale(1, "2024-1-2", "1500", "ခ - ၁");
        TestSupport.addSale(2, "2024-1-1", "1000", "ဂ - ၁", "ဂ - ၂");
        nav = TestSupport.startNavigation();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Tickets to sell are added and updated; the report shows daily rows, sold total and remaining. */
    @Test
    public void ticketsToSellAndReport() throws Exception {
        AddTicketToSoldFragment toSell = (AddTicketToSoldFragment) TestSupport.open(nav, R.id.addtosaleticket);
        // Adds a row for 100 tickets; its button3 loads that count back into the field, and
        // selling 80 then updates the same row instead of adding a second.
        toSell.addButton.performClick();
        toSell.volumeSpinner.setSelection(1);
        toSell.countField.setText("100");
        toSell.sellButton.performClick();
        TestSupport.row(toSell.ticketList, 0).findViewById(R.id.button3).performClick();
        assertEquals("100", toSell.countField.getText().toString());
        toSell.countField.setText("80");
        toSell.sellButton.performClick();
        assertEquals(1, toSell.tickets.size());
        assertEquals(80, toSell.tickets.get(0).ticketCount);

        SalesFragment report = (SalesFragment) TestSupport.open(nav, R.id.nav_gallery);
        report.spinner.setSelection(1);
        // Position 1 yields volume 1's two dates as rows and its 3500 total.
        TestSupport.waitFor(() -> report.items.size() == 2 && report.soldText.getText().toString().equals("3500"));
        String ticket = " " + report.getString(R.string.ticket);
        // With 3 of the 80 to sell sold, 77 remain.
        assertEquals("3" + ticket + " 77" + ticket, report.totalCountText.getText() + " " + report.remainingText.getText());
    }

    /** The chosen volume's count is shown and, once confirmed, all its sales are deleted. */
    @Test
    public void deletesSalesOfVolume() throws Exception {
        DeleteTicketsByVolumeFragment delete = (DeleteTicketsByVolumeFragment) TestSupport.open(nav, R.id.usertype);
        delete.volumeSpinner.setSelection(1);
        // In this screen, position 1 shows a count of 2, which is volume 2's numbers.
        TestSupport.waitFor(() -> delete.countText.getText().toString().equals("2"));
        delete.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> delete.volumes.size() == 1);
        // "00-00-0000" counts every date: volume 2 drops to 0 while volume 1 keeps its 3.
        assertEquals("0", delete.database.countNumbers(2, "00-00-0000"));
        assertEquals("3", delete.database.countNumbers(1, "00-00-0000"));
    }
}
