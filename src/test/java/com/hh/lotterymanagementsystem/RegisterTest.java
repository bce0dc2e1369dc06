/*
 * Robolectric tests of shop registration, which Login opens when the typed phone has no shop.
 * setUp starts the server under KEY. registerWithPlaces builds a Register from an intent and waits
 * until its town spinner has an adapter, which marks the states and towns as loaded. The first
 * test goes from Login through sign-in to the drawer; the second checks what Register refuses.
 */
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

/** Registering a shop, and Register's rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Kept in a constant because the refusal test stops the server and restarts it with the same
     * key.
     */
    private static final String KEY = "register-key-3678";
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        // Under this key the tokens of the signed-in phone, the new shop with it and the status
        // "true" begin with a zero hex digit, which they must keep.
        server = TestSupport.startServer(KEY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Register registerWithPlaces(Intent intent) throws Exception {
        Register register = Robolectric.buildActivity(Register.class, intent).setup().get();
        // The adapter is set once the places arrive from the server; a register click made before
        // that is refused, as the second test shows.
        TestSupport.waitFor(() -> register.townSpinner.getAdapter() != null);
        return register;
    }

    /** An unknown phone at Login opens Register: states, towns, policy link, sign-in, registration, shop info. */
    @Test
    public void unknownPhoneRegistersShopAndOpensDrawer() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // A phone the server has no shop for: Login finishes and starts Register instead of the
        // drawer.
        login.phoneInput.setText("250000009");
        login.loginButton.performClick();
        TestSupport.waitFor(login::isFinishing);
        Register register = registerWithPlaces(shadowOf(login).getNextStartedActivity());
        assertEquals(3, register.townSpinner.getAdapter().getCount());
        register.policyLink.performClick();
        // The policy link opens a page under MainActivity.baseUrl.
        assertEquals(MainActivity.baseUrl + "management/policy/", shadowOf(register).getNextStartedActivity().getDataString());

        register.shopNameEdit.setText("New Shop");
        register.termsCheckBox.setChecked(true);
        register.registerButton.performClick();
        // The value TestSupport.signIn returns is passed as the request code, standing where
        // AccountKit's own result would arrive.
        register.onActivityResult(TestSupport.signIn(register), Activity.RESULT_OK, null);
        TestSupport.waitFor(register::isFinishing);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("New Shop", next.getStringExtra("shopname"));
    }

    /** Rules: empty fields, or states and towns not loaded, are refused; a signed-in phone other than the typed one, or a known shop, registers nothing. */
    @Test
    public void registerRefusesEmptyFieldsOtherPhoneAndKnownShop() throws Exception {
        // With the server down the places never load, so even a filled name and ticked terms are
        // refused with the fill-all toast.
        server.stop();
        Register unloaded = Robolectric.buildActivity(Register.class, new Intent().putExtra("phone", "250000009")).setup().get();
        unloaded.shopNameEdit.setText("New Shop");
        unloaded.termsCheckBox.setChecked(true);
        unloaded.registerButton.performClick();
        assertEquals(unloaded.getString(R.string.fillall), TestSupport.toastText());
        server = TestSupport.startServer(KEY);

        // An empty phone extra leaves the phone field empty; a click with nothing filled marks
        // both fields, shows the toast and starts no sign-in.
        Register register = registerWithPlaces(new Intent().putExtra("phone", ""));
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.enterphone), register.shopPhoneEdit.getError().toString());
        assertEquals(register.getString(R.string.shopname), register.shopNameEdit.getError().toString());
        assertEquals(register.getString(R.string.fillall), TestSupport.toastText());
        assertNull(shadowOf(register).getNextStartedActivityForResult());

        register.shopPhoneEdit.setText("250000001");
        register.shopNameEdit.setText("Sample Shop");
        register.termsCheckBox.setChecked(true);
        register.registerButton.performClick();
        // A signed-in phone that differs from the typed 250000001 is refused with a literal
        // message, not a string resource.
        AccountKit.signIn(register, new PhoneNumber("+959", "250000002", null));
        register.onActivityResult(Register.requestCode, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "Must equal phone number".equals(TestSupport.toastText()));
        // With matching phones the server still refuses, because 250000001 already has "Sample
        // Shop"; Register shows retry and stays open.
        AccountKit.signIn(register, new PhoneNumber("+959", "250000001", null));
        register.onActivityResult(Register.requestCode, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> register.getString(R.string.retry).equals(TestSupport.toastText()));
        assertFalse(register.isFinishing());
    }
}
