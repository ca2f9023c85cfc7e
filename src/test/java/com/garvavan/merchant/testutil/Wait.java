package com.garvavan.merchant.testutil;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for background work (RxJava io, OkHttp) by idling the paused main looper with short sleeps
 * until a condition holds (at most 10 s).
 */
public final class Wait {
    private Wait() {
    }

    /** Idles the main looper until cond is true; fails after 10 s. */
    public static void until(Callable<Boolean> cond) {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(cond.call())) return;
            } catch (Exception e) {
                // not ready yet
            }
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs what is posted to the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
