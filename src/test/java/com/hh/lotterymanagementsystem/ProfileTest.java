/*
 * Robolectric tests of the profile, FAQ and about screens and of logout. setUp starts the server
 * under its own key, signs a phone in with AccountKit, opens the drawer and sets
 * NavigationActivity.userId to "1", which matches the suid in the replies that reply builds. sign
 * reproduces a reply token, so a test can build a correctly signed reply that still carries a
 * refused status.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.lottery.screens.AboutFragment;
import app.lottery.screens.FaqFragment;
import app.lottery.screens.LogoutResponseListener;
import app.lottery.screens.ProfileFragment;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.PhoneNumber;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

import java.math.BigInteger;
import java.security.MessageDigest;

import lotteryserver.LotteryServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Profile, FAQ, about, and logout's reply handling. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private LotteryServer server;
    private NavigationActivity nav;

    @Before
    public void setUp() throws Exception {
        // Under this key the tokens of the suid "1" and of the logout reply "true1" begin with a zero
        // hex digit, which they must keep; the shop phone's, for the expiry check, does not.
        server = TestSupport.startServer("profile-key-202");
        // The sign-in comes before the drawer starts so that logout has a token to clear, and the
        // refused replies have one to keep.
        AccountKit.signIn(RuntimeEnvironment.getApplication(), new PhoneNumber("+959", "250000001", null));
        nav = TestSupport.startNavigation();
        // This is the suid the logout replies carry; the signed text "false1" below is the status
        // followed by this id.
        NavigationActivity.userId = "1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shop details, local sold count, expiry from the server, logout. */
    @Test
    public void profileShowsShopAndLogsOut() throws Exception {
        // One volume-1 sale with two numbers, so the profile's local sold count reads 2.
        TestSupport.addSale(1, "01-01-2024", "1000", "က - 123456", "က - 123457");
        ProfileFragment profile = (ProfileFragment) TestSupport.open(nav, R.id.nav_slideshow);
        assertEquals("Sample Shop", profile.nameView.getText().toString());
        assertEquals("2", profile.countView.getText().toString());
        // The expiry date comes from the server after the screen opens, so the test waits for the
        // field to fill before comparing it.
        TestSupport.waitFor(() -> profile.expiryView.getText().length() > 0);
        assertEquals("2024-12-31", profile.expiryView.getText().toString());

        profile.logoutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> nav.isFinishing());
        // A successful logout clears the AccountKit token and finishes the drawer activity.
        assertEquals(null, AccountKit.getCurrentAccessToken());
    }

    /** Logout rule: a reply with a wrong token or a status other than "true" keeps the session. */
    @Test
    public void logoutReplyMustBeSignedAndTrue() throws Exception {
        ProfileFragment profile = (ProfileFragment) TestSupport.open(nav, R.id.nav_slideshow);
        LogoutResponseListener listener = new LogoutResponseListener(profile);
        // Three replies are fed in, and each must be refused: an empty array, status "true" with a
        // token that does not match, and a correctly signed status "false". None of them may end
        // the session.
        listener.onResponse(new JSONArray());
        listener.onResponse(reply("true", "forged"));
        listener.onResponse(reply("false", sign("false1")));
        assertTrue(TestSupport.toastText().startsWith(nav.getString(R.string.retry)));
        assertFalse(nav.isFinishing());
        assertNotNull(AccountKit.getCurrentAccessToken());
    }

    /** FAQ fails with the server stopped, retry loads it, a tap opens an answer. */
    @Test
    public void faqRetriesAndOpensAnswer() throws Exception {
        // The server is stopped before the FAQ opens, so its first load fails and the retry dialog
        // appears.
        server.stop();
        FaqFragment faq = (FaqFragment) TestSupport.open(nav, R.id.faq);
        TestSupport.waitFor(() -> faq.retryDialog.isShowing());
        // Reassigned so that tearDown stops the restarted server rather than the stopped one.
        server = TestSupport.startServer();
        faq.retryDialog.findViewById(R.id.try_again_btn).performClick();
        TestSupport.waitFor(() -> faq.faqItems.size() == 3);
        // Row 2 is the third of the three FAQ entries; its answer stays hidden until the row's
        // header is tapped.
        View row = TestSupport.row(faq.faqList, 2);
        View answer = row.findViewById(R.id.textView98);
        assertEquals(View.GONE, answer.getVisibility());
        row.findViewById(R.id.constraint1).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Tap the export icon on the sales list and choose the backup file.", ((TextView) answer).getText().toString());
    }

    /** The email and website buttons start mail and browser intents. */
    @Test
    public void aboutButtonsStartIntents() throws Exception {
        AboutFragment about = (AboutFragment) TestSupport.open(nav, R.id.about);
        about.emailButton.performClick();
        Intent email = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + nav.getString(R.string.email_address), email.getDataString());
        about.websiteButton.performClick();
        Intent web = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(nav.getString(R.string.website_url), web.getDataString());
    }

    private static JSONArray reply(String status, String token) throws Exception {
        return new JSONArray().put(new JSONObject().put("status", status).put("suid", "1").put("token", token));
    }

    /**
     * Hex of SHA-256 over the text plus MainActivity.tokenKey. BigInteger drops leading zero
     * digits, so a digest whose first byte is 0x0f would print as 63 digits starting with "f";
     * %064x pads it back to 64, which the keys chosen in setUp rely on.
     */
    private static String sign(String text) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest((text + MainActivity.tokenKey).getBytes())));
    }
}
