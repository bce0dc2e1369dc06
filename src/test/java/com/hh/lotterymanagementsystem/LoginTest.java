package com.hh.lotterymanagementsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.PhoneNumber;
import com.hh.lotterymanagementsystem.Activity.*;

import lotteryserver.LotteryServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Language choice, phone login, and Login's rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        // Under this key the tokens of the typed phone, the signed-in phone and the status "true"
        // begin with a zero hex digit, which they must keep.
        server = TestSupport.startServer("login-key-9126");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String language() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("language", 0).getString("chooselanguage", "");
    }

    private static Login loginInEnglish() {
        RuntimeEnvironment.getApplication().getSharedPreferences("language", 0).edit().putString("chooselanguage", "eng").commit();
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /** The first-run dialog and the drawer item save the language and restart Login in it. */
    @Test
    public void chosenLanguageIsSavedAndLoginRestartsInIt() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.languageDialog.findViewById(R.id.myR_B).performClick();
        assertEquals("my", language());
        assertTrue(login.isFinishing());
        RuntimeEnvironment.setQualifiers("en");
        Login again = Robolectric.buildActivity(Login.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertFalse(again.languageDialog.isShowing());
        assertEquals("my", again.getResources().getConfiguration().getLocales().get(0).getLanguage());

        NavigationActivity nav = TestSupport.startNavigation();
        TestSupport.open(nav, R.id.language);
        nav.languageDialog.findViewById(R.id.zgR_B).performClick();
        assertEquals("eng", language());
        assertEquals(Login.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
    }

    /** The typed phone is checked, signed in, its shop fetched, the drawer opens; a signed-in user goes straight in. */
    @Test
    public void phoneLoginOpensDrawerAndSignedInUserGoesStraightIn() throws Exception {
        Login login = loginInEnglish();
        login.phoneInput.setText("250000001");
        login.loginButton.performClick();
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        login.onActivityResult(TestSupport.signIn(login), Activity.RESULT_OK, null);
        TestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sample Shop", next.getStringExtra("shopname"));

        Login returning = loginInEnglish();
        TestSupport.waitFor(returning::isFinishing);
        assertEquals(NavigationActivity.class.getName(), shadowOf(returning).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rules: an empty phone, a signed-in phone other than the typed one, and a reply whose token does not match. */
    @Test
    public void loginRefusesEmptyPhoneOtherSignedInPhoneAndWrongToken() throws Exception {
        Login login = loginInEnglish();
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.enterphone), login.phoneInput.getError().toString());

        login.phone = "+959250000001";
        AccountKit.signIn(login, new PhoneNumber("+959", "250000002", null));
        login.onActivityResult(Login.requestCode, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> login.getString(R.string.musteqalphone).equals(TestSupport.toastText()));
        assertNull(AccountKit.getCurrentAccessToken());

        String key = MainActivity.tokenKey;
        login.phoneInput.setText("250000001");
        login.loginButton.performClick();
        MainActivity.tokenKey = "another key";
        try {
            TestSupport.waitFor(() -> login.getString(R.string.retry).equals(TestSupport.toastText()));
        } finally {
            MainActivity.tokenKey = key;
        }
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }
}
