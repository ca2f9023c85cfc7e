/*
 * Stand-in for the JPush push SDK (not served by any registry): cn.jpush.android.api.JPushInterface.
 * Keeps the flags and answers a registration id made once for this device and kept in its
 * preferences. Push messages reach the app as the broadcast "cn.jpush.android.intent.MESSAGE_RECEIVED".
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

/**
 * Push service entry point.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_device";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean sDebug;
    private static volatile boolean sInited;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        sInited = true;
        getRegistrationID(context);
        if (sDebug) {
            Log.d("JPush", "init, rid " + getRegistrationID(context));
        }
    }

    /**
     * @return the id of this device (19 hex digits), made on first use; "" before init
     */
    public static synchronized String getRegistrationID(Context context) {
        if (!sInited || context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            id = sb.substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
