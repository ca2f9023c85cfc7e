package com.garvavan.merchant.testutil;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.component.widget.dialog.CommonToastDialog;
import com.garvavan.merchant.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for driving screens: waiting with the looper clock running (frames, animations and
 * delayed posts happen), the app's dialogs and toasts, list rows, pull gestures, hosting a fragment.
 */
public final class Screens {
    private Screens() {
    }

    /** Like Wait.until, but advances the main looper clock 50 ms per round; fails after 10 s. */
    public static void waitFor(Callable<Boolean> cond) {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    /**
     * Taps a view and runs what the tap posted. ButterKnife's click listeners ignore taps until a
     * post of the previous tap has run, so a tap whose post never runs would block later ones.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the toast ToastUtil keeps for reuse: it belongs to an earlier test's application. */
    public static void resetToasts() {
        try {
            java.lang.reflect.Field f = Class.forName("com.garvavan.commonlib.utils.ToastUtil").getDeclaredField("mToastCompat");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until no request of the app is running, then lets their answers reach the screen. */
    public static void networkIdle() {
        okhttp3.Dispatcher dispatcher = com.garvavan.retrofitlib.RetrofitManager.getInstance().getOkHttpClient().dispatcher();
        int[] quiet = {0};
        // Quiet for several rounds: a request scheduled on the io thread may not have started yet.
        waitFor(() -> (quiet[0] = dispatcher.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 6);
    }

    /** Lets 300 ms of looper time pass (frames, short animations). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The latest CommonDialog or CommonToastDialog on screen, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if ((d instanceof CommonDialog || d instanceof CommonToastDialog) && d.isShowing()) return d;
        }
        return null;
    }

    /** Content text of the latest app dialog, or null when none shows. */
    public static String dialogText() {
        Dialog d = dialog();
        if (d == null) return null;
        TextView content = d.findViewById(R.id.common_dialog_content_txt);
        return content == null ? null : content.getText().toString();
    }

    /** Taps the confirm (or "got it") button of the latest app dialog. */
    public static void confirmDialog() {
        Dialog d = dialog();
        if (d == null) throw new AssertionError("no dialog shows");
        View ok = d.findViewById(R.id.common_dialog_positive_txt);
        if (ok == null) ok = d.findViewById(R.id.common_dialog_ok_txt);
        ok.performClick();
    }

    /** Text of the latest toast (ToastUtil puts it in a custom view). */
    public static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        TextView text = v == null ? null : v.findViewById(R.id.content_txt);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out tall enough for its rows and returns the view of a row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /**
     * A finger pulling the view down from near its top, as for pull-to-refresh. It comes once a load
     * just finished has settled (the layout ignores touches during its finish delay and rebound).
     */
    public static void pullDown(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long t = SystemClock.uptimeMillis();
        float x = 50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 60; y <= 620; y += 80) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 620, 0));
    }

    /**
     * Taps save, then closes the screen while its picture upload waits for an answer (the server
     * answers nothing while its lock is held), and lets the answer come afterwards.
     */
    public static void leaveWhileUploading(ActivityController<?> screen, View save) {
        okhttp3.Dispatcher http = com.garvavan.retrofitlib.RetrofitManager.getInstance().getOkHttpClient().dispatcher();
        synchronized (com.garvavan.stubserver.StubServer.state()) {
            click(save);
            waitFor(() -> http.runningCalls().stream().anyMatch(c -> c.request().url().toString().contains("uploadEx")));
            screen.pause().stop().destroy();
        }
        networkIdle();
    }

    /** Shows a fragment in a plain FragmentActivity (resumed and visible). */
    public static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }
}
