package com.example.danger.taiyang;

import android.os.Looper;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started once per test JVM, with taiyang.backend pointing the app's HTTP layer at it.
 */
public class TestBackend {
    /**
     * One server for all tests in the JVM.
     */
    private static Backend backend;

    public interface Condition {
        boolean holds();
    }

    public static synchronized Backend start() {
        if (backend == null) {
            backend = Backend.start();
        }
        // Set on every call, not only when the server starts.
        System.setProperty("taiyang.backend", backend.url());
        return backend;
    }

    /**
     * Runs the main looper until the condition holds: OkHttp answers on its own threads and posts back to the
     * main looper, which the paused looper mode only runs when idled.
     */
    public static void waitFor(Condition condition) {
        // The deadline is 30 s of wall time, not looper time.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 30 s");
            }
            try {
                // Lets the OkHttp threads answer before the main looper runs again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
