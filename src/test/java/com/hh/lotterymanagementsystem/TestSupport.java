package com.hh.lotterymanagementsystem;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.lottery.db.LotteryDatabase;
import com.google.android.material.navigation.NavigationView;
import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import lotteryserver.LotteryServer;

/** Shared by the tests: the server stand-in in this JVM, and waiting for background work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in on a free port and points the app's address setting at it. */
    public static LotteryServer startServer() throws IOException {
        return startServer("lotterymanagementsystem-key");
    }

    /** The same, with this token key in the server and the app. */
    public static LotteryServer startServer(String key) throws IOException {
        LotteryServer server = LotteryServer.start(0, key, "stubs/server/lotteryserver/data.txt");
        MainActivity.tokenKey = key;
        MainActivity.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    /** Runs the main looper until the condition holds; background threads post their results to it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the background tasks started so far have run, then runs what they posted to the main looper. */
    public static void settle() throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, plain or the app's CustomToast. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toastMessageTv);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the phone sign-in that the activity started for result and returns its request code. */
    public static int signIn(android.app.Activity activity) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(com.facebook.accountkit.ui.AccountKitActivity.class, started.intent).setup();
        return started.requestCode;
    }

    /** Opens the drawer screen as Login does and waits until the server's volumes are synced. */
    public static NavigationActivity startNavigation() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("shopname", "Sample Shop").putExtra("shopphone", "+959250000001");
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        waitFor(() -> nav.helper.getAllVolumes().size() == 3);
        return nav;
    }

    /** Picks a drawer item and returns the screen it shows. */
    public static Fragment open(NavigationActivity nav, int item) {
        NavigationView view = nav.findViewById(R.id.nav_view);
        view.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return nav.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    /** Saves a sale and its numbers as Sell does. */
    public static long addSale(int volume, String date, String price, String... codes) {
        LotteryDatabase db = new LotteryDatabase(RuntimeEnvironment.getApplication());
        long sid = db.insertSale("Ko Ko", "note", "0911", "0", price, volume, date);
        for (String code : codes) {
            db.getWritableDatabase().execSQL("INSERT INTO salenumber VALUES (?,?,?,?)", new Object[]{null, sid, code, price});
        }
        db.close();
        return sid;
    }

    /** Lays out a list off screen, tall enough for all its rows, so it stands at its end. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
    }

    /** Lays out a list off screen and returns the row view at the position. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
