/*
 * Robolectric tests of the drawer screen. setUp starts the test LotteryServer and a
 * NavigationActivity, and tearDown stops the server. select opens a drawer item through
 * TestSupport.open. current lets queued main-thread work run before it reads the fragment in the
 * frame layout. sendFeedback fills and sends the feedback dialog and returns whatever toast is
 * latest at that moment; the tests use these to check each drawer item's screen, the expiry gate
 * from two places, and feedback success, refusal and failure.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.lottery.screens.*;
import com.google.android.material.navigation.NavigationView;
import com.hh.lotterymanagementsystem.Activity.*;

import java.time.Duration;
import lotteryserver.LotteryServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** The drawer screen, the sell gate and feedback. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * A new server is started for each test; the feedback test stops it midway to make the send
     * fail, so tearDown then stops it a second time.
     */
    private LotteryServer server;
    private NavigationActivity nav;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        nav = TestSupport.startNavigation();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment select(int item) {
        return TestSupport.open(nav, item);
    }

    private Fragment current() {
        // Fragment transactions are committed through the main looper, so without idling, the
        // lookup can still return the screen shown before the last selection.
        shadowOf(Looper.getMainLooper()).idle();
        return nav.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    private String sendFeedback(String text) {
        select(R.id.feedback);
        ((EditText) nav.feedbackDialog.findViewById(R.id.editText)).setText(text);
        nav.feedbackDialog.findViewById(R.id.sentfeedbtn).performClick();
        // An empty text is refused at once, so its toast is already present; a sent text's reply
        // arrives later, so callers wait for the toast instead of using this value.
        return TestSupport.toastText();
    }

    /** Volumes synced into the local table (setUp waits for them), the profile image opens the drawer, each shown item opens its screen. */
    @Test
    public void drawerSyncsVolumesAndEachItemOpensItsScreen() throws Exception {
        nav.profileImage.performClick();
        DrawerLayout drawer = nav.findViewById(R.id.drawer_layout);
        // The drawer's slide advances only in computeScroll, which no draw pass calls here, so the
        // loop steps 40 frames of 20 ms (800 ms) and calls it on each frame.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertFalse(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_share).isVisible());

        // items and screens are parallel arrays: items[i] must open an instance of screens[i], so
        // both need the same length and order (eight each).
        int[] items = {R.id.nav_gallery, R.id.addtosaleticket, R.id.usertype, R.id.nav_send, R.id.nav_slideshow, R.id.faq, R.id.about, R.id.nav_home};
        Class<?>[] screens = {SalesFragment.class, AddTicketToSoldFragment.class, DeleteTicketsByVolumeFragment.class,
                ExportedPdfFragment.class, ProfileFragment.class, FaqFragment.class, AboutFragment.class, SaleFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], select(items[i]).getClass());
            // a screen's loading dialog holds it until its data arrives, as it does for a user
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // These three items do not replace the fragment: two start activities and one shows the
        // language dialog.
        select(R.id.nav_tools);
        assertEquals(Result.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        select(R.id.backupfile);
        assertEquals(ImportJson.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        select(R.id.language);
        assertTrue(nav.languageDialog.isShowing());
    }

    /** The server's expiry check refuses from SaleFragment's FAB and from the drawer; the dialog's OK opens About. */
    @Test
    public void refusedSellGateShowsExpiryDialogWhoseOkOpensAbout() throws Exception {
        SaleFragment sale = (SaleFragment) current();
        // The test server refuses the expiry check, so the FAB shows the expiry dialog instead of
        // opening a sale; the reply is asynchronous, hence the wait.
        sale.addFab.performClick();
        TestSupport.waitFor(() -> sale.expireDialog.isShowing());
        sale.expireDialog.findViewById(R.id.okbtn).performClick();
        Fragment about = current();
        assertTrue(about instanceof AboutFragment);

        select(R.id.sell);
        TestSupport.waitFor(() -> nav.expireDialog.isShowing());
        // The loading dialog shown while the drawer's check runs must be closed once the refusal
        // is shown.
        assertFalse(nav.loadingDialog.isShowing());
        nav.expireDialog.findViewById(R.id.okbtn).performClick();
        assertTrue(current() instanceof AboutFragment);
        // OK in the drawer's dialog puts a fresh AboutFragment in place rather than keeping the
        // one opened from the FAB.
        assertNotSame(about, current());
        assertFalse(nav.expireDialog.isShowing());
        assertNull(shadowOf(nav).getNextStartedActivity());
    }

    /** Feedback text is sent and thanked; empty text is refused; a failed send closes the loading dialog with a retry message. */
    @Test
    public void feedbackIsSentEmptyRefusedAndFailureReported() throws Exception {
        assertEquals("Write .....", sendFeedback(""));
        sendFeedback("Good app");
        TestSupport.waitFor(() -> !nav.feedbackDialog.isShowing());
        assertEquals(nav.getString(R.string.thanku), TestSupport.toastText());

        // With the server stopped, the send fails, and the loading dialog must still close.
        server.stop();
        sendFeedback("Good app");
        TestSupport.waitFor(() -> nav.getString(R.string.retry).equals(TestSupport.toastText()));
        assertFalse(nav.loadingDialog.isShowing());
    }
}
