/*
 * Stand-in for the Walle channel reader (not served by any registry):
 * com.meituan.android.walle.WalleChannelReader. Answers no channel (null), as the real reader
 * does for an APK whose signing block holds none.
 */
package com.meituan.android.walle;

import android.content.Context;

/**
 * Reads the channel written into the APK.
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * @return the channel, null when the package has none
     */
    public static String getChannel(Context context) {
        return null;
    }
}
