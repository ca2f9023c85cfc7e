/*
 * Stand-in for the Umeng analytics SDK (not served by any registry):
 * com.umeng.commonsdk.UMConfigure. Plain init: keeps what it is given and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Analytics set-up.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean sInited;
    private static volatile String sChannel;
    private static volatile int sDeviceType;

    private UMConfigure() {
    }

    /**
     * @param appKey     null to read it from the manifest (not used here)
     * @param channel    the channel of this package, may be null
     * @param deviceType DEVICE_TYPE_PHONE or DEVICE_TYPE_BOX
     * @param pushSecret null without push
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sChannel = channel;
        sDeviceType = deviceType;
        sInited = true;
        Log.i("UMConfigure", "init, channel " + channel + ", device type " + deviceType);
    }
}
