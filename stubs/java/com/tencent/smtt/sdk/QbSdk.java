/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry):
 * com.tencent.smtt.sdk.QbSdk. There is no X5 core here: web views use Android's own WebView, as
 * the real SDK does when its core is not loaded.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * X5 environment set-up.
 */
public class QbSdk {

    private QbSdk() {
    }

    /**
     * Answers at once: the core set-up is finished and views use the system WebView (not X5).
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }
}
