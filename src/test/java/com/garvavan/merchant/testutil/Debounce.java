package com.garvavan.merchant.testutil;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's @OnClick ignores clicks until a runnable posted by the previous click has run. A test that
 * ends right after a click leaves that runnable unrun (the looper is reset), so every later click would be
 * lost: call {@link #reset()} in @Before. Within a test, let the looper run (Screens.settle()) between clicks.
 */
public final class Debounce {
    private Debounce() {
    }

    public static void reset() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
