/*
 * Robolectric tests of the Result screen, which downloads draw results and checks the locally
 * stored sales against them. The first test follows the user path from the drawer: a volume picker
 * fetches each volume's draw, the winners button lists the prizes, and a group's more button opens
 * a paged list whose rows can dial the buyer. The second test feeds a prize reply straight to
 * ResultCallbackHandler and reads the checkedresult table to pin down which prize each sale wins.
 */
package com.hh.lotterymanagementsystem;

import static com.hh.lotterymanagementsystem.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WinAdapter;
import app.data.NameValue;
import app.data.ReportItem;
import app.data.SalesReport;
import app.text.core.common.font.util.FontConverter;
import app.lottery.listener.ResultCallbackHandler;
import app.lottery.listener.ResultScrollListener;
import app.lottery.screens.ItemListDialog;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.Activity.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lotteryserver.LotteryServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Draw results and the result check's prize matching. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The language is stored before any activity is built, so every screen in these tests
        // starts with it already chosen.
        RuntimeEnvironment.getApplication().getSharedPreferences("language", 0).edit().putString("chooselanguage", "my").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Drawer nav_tools, check volumes 1 and 2 in turn; each one's winners and more list only its own sales; tap a win; dial. */
    @Test
    public void checksSalesAgainstDownloadedResults() throws Exception {
        NavigationActivity nav = TestSupport.startNavigation();
        // Each volume gets 11 loop numbers, and i = 10 repeats the i = 0 number. Volume 1
        // therefore holds 13 sales and volume 2 holds 12, the totals the first loop checks.
        List<List<String>> sold = List.of(new ArrayList<>(), new ArrayList<>());
        for (int i = 0; i < 11; i++) {
            sold.get(0).add("ခ - 77000" + (i % 10));
            sold.get(1).add("ခ - 12000" + (i % 10));
        }
        sold.get(0).addAll(List.of("က - 123456", "က - 555555"));
        sold.get(1).add("ဂ - 246802");
        for (int v = 0; v < 2; v++) {
            TestSupport.addSale(v + 1, "01-01-2024", "1000", sold.get(v).toArray(new String[0]));
        }
        TestSupport.open(nav, R.id.nav_tools);
        Result result = Robolectric.buildActivity(Result.class, shadowOf(nav).getNextStartedActivity()).setup().get();

        for (int v = 0; v < 2; v++) {
            int volume = v;
            result.searchWinnerBtn.performClick();
            // The picker is a dialog fragment and the first fragment Result holds; row v picks the
            // volume whose sales are sold.get(v).
            TestSupport.waitFor(() -> !result.getSupportFragmentManager().getFragments().isEmpty());
            ItemListDialog picker = (ItemListDialog) result.getSupportFragmentManager().getFragments().get(0);
            row(picker.getView().findViewById(R.id.list), v).findViewById(R.id.textView5).performClick();
            TestSupport.waitFor(() -> result.draws.size() == volume + 1 && !result.loadingWithCountDialog.isShowing());
            assertEquals("" + sold.get(v).size(), result.totalTicketTv.getText().toString());
        }
        for (int v = 0; v < 2; v++) {
            // Cleared so that the wait below sees the adapter this load sets, not the one left by
            // the previous volume.
            result.resultAdapter = null;
            result.volumeSpinner.setSelection(v);
            result.loadWinnersBtn.performClick();
            TestSupport.waitFor(() -> result.resultAdapter != null);
            Map<String, String> counts = new HashMap<>();
            for (NameValue winner : result.winners) {
                counts.put(winner.code, winner.label);
            }
            // Each volume must show exactly two prize names, counted 1 and 11.
            assertEquals(Map.of(FontConverter.convert("ပထမဆု"), "1", FontConverter.convert("နှစ်သိမ့်ဆု"), "11"), counts);
            // a tap on a win number reaches Result, which removes nothing
            row(result.winCountRv, 0).findViewById(R.id.textView66).performClick();
            assertEquals(2, result.winCountAdapter.getItemCount());
            List<SalesReport> groups = ((WinAdapter) result.resultAdapter).items;
            // Picks the group that shows 10 rows; its more list then holds all 11.
            int group = groups.get(0).items.size() == 10 ? 0 : 1;
            for (SalesReport report : groups) {
                for (ReportItem item : report.items) {
                    assertTrue(item.value, sold.get(v).contains(item.value));
                }
            }
            View more = row(result.resultRv, group).findViewById(R.id.morebtn);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            // the list's end, reached while its rows load, starts no second load of them
            RecyclerView moreList = result.moreResultDialog.findViewById(R.id.wincustRv);
            ResultScrollListener atEnd = new ResultScrollListener(result, moreList);
            atEnd.onScrollStateChanged(moreList, RecyclerView.SCROLL_STATE_IDLE);
            TestSupport.settle();
            TestSupport.layOut(moreList);
            atEnd.onScrollStateChanged(moreList, RecyclerView.SCROLL_STATE_IDLE);
            atEnd.onScrollStateChanged(moreList, RecyclerView.SCROLL_STATE_IDLE);
            TestSupport.settle();
            // A count of 11, not more, shows that the repeated end events added no rows.
            assertEquals(11, result.moreResults.size());
            for (ReportItem item : result.moreResults) {
                assertTrue(item.value, sold.get(v).contains(item.value));
            }
            result.moreResultDialog.dismiss();
        }
        // The more dialog is dismissed but still holds volume 2's rows; the dialed number is the
        // customer phone TestSupport.addSale stores with each sale.
        row(result.moreResultDialog.findViewById(R.id.wincustRv), 0).findViewById(R.id.imageButton).performClick();
        Intent dial = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0911", dial.getDataString());
    }

    /** Rule: a sale wins by its letter and whole number, else its leading 5/4/3/2 digits; longest first. */
    @Test
    public void matchesLongestLeadingDigits() throws Exception {
        Result result = Robolectric.buildActivity(Result.class).setup().get();
        // Each entry names the prize its sale must win: "six" by letter and whole number, and the
        // others by their leading five, four, three or two digits.
        String[][] wins = {{"six", "က - 123456"}, {"two", "က - 123450"}, {"five", "ဂ - 111119"},
                {"four", "က - 707099"}, {"three", "ဃ - 333000"}};
        for (String[] win : wins) {
            TestSupport.addSale(1, "01-01-2024", "1000", win[1]);
        }
        // These sales must win nothing: the ခ - 123456 letter matches no prize with that number,
        // and ခ - 165432 ends with the five-digit ခ prize but does not start with it.
        TestSupport.addSale(1, "01-01-2024", "1000", "ခ - 123456", "ခ - 165432");
        // Same letter and number as the "six" winner, but in volume 2, while every prize below is
        // for volume 1.
        TestSupport.addSale(2, "01-01-2024", "1000", "က - 123456");
        // Prize numbers are written in Myanmar digits and the sales in ASCII digits; each number
        // field is a comma-separated list with a comma at both ends.
        String[][] prizes = {{"six", ",က - ၁၂၃၄၅၆,"}, {"five", ",ခ - ၆၅၄၃၂,ဂ - ၁၁၁၁၁,"}, {"four", ",က - ၇၀၇၀,"},
                {"three", ",ဃ - ၃၃၃,"}, {"two", ",က - ၁၂,"}};
        JSONArray reply = new JSONArray();
        for (int i = 0; i < prizes.length; i++) {
            reply.put(new JSONObject().put("name", prizes[i][0]).put("number", prizes[i][1]).put("prize_group", "" + (i + 1)).put("volume", "1"));
        }
        new ResultCallbackHandler(result).onResponse(reply);
        // 7 is the number of volume-1 sales added above: five winners and two others.
        TestSupport.waitFor(() -> result.progress == 7 && !result.loadingWithCountDialog.isShowing());
        Map<String, String> won = new HashMap<>();
        try (Cursor c = result.database.getReadableDatabase().rawQuery("select number, prize_group from checkedresult", null)) {
            while (c.moveToNext()) {
                // Each number may be stored once: က - 123456 also starts with the two-digit prize
                // 12, and only its longest match, "six", may appear.
                assertNull(won.put(c.getString(0), c.getString(1)));
            }
        }
        Map<String, String> expected = new HashMap<>();
        for (String[] win : wins) {
            expected.put(win[1], win[0]);
        }
        // The maps must be equal, so none of the three losing sales may appear.
        assertEquals(expected, won);
    }
}
