package com.hh.lotterymanagementsystem;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import lotteryserver.LotteryServer;

/** Shared by the tests: the server stand-in in this JVM, and waiting for background work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in on a free port and points the app's address setting at it. */
    public static LotteryServer startServer() throws IOException {
        LotteryServer server = LotteryServer.start(0);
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
}
