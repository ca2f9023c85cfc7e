/*
 * Static logging front end that forwards to LogHelper only while the debug flag is set; when it is
 * false, each logging call returns before reaching LogHelper.
 */
package com.garvavan.loglib;

public class Logger {

    /**
     * Defaults to false, so nothing is logged until setIsDebug(true) is called.
     */
    private static boolean isDebug;
    private static String TAG = "wowo";

    /**
     * Also re-initialises LogHelper with the new tag, which happens whatever the debug flag is.
     */
    public static void setTAG(String logTAG) {
        TAG = logTAG;
        LogHelper.init(TAG);
    }

    public static void setIsDebug(boolean isDeg) {
        isDebug = isDeg;
    }

    public static void i(String content) {
        if (isDebug) {
            LogHelper.i(content);
        }
    }

    public static void e(Throwable tr, String message, Object... args) {
        if (isDebug) {
            LogHelper.e(tr, message, args);
        }
    }

    public static void e(String content) {
        if (isDebug) {
            LogHelper.e(content);
        }
    }

    public static void d(String content) {
        if (isDebug) {
            LogHelper.d(content);
        }
    }

    public static void d(String tag, String content) {
        if (isDebug) {
            LogHelper.d(content);
        }
    }

    public static void w(String content) {
        if (isDebug) {
            LogHelper.w(content);
        }
    }

    public static void w(String message, Object... args) {
        if (isDebug) {
            LogHelper.w(message, args);
        }
    }

    public static void e(Throwable tr, String message) {
        if (isDebug) {
            LogHelper.e(tr, message);
        }
    }

    public static void json(String json) {
        if (isDebug) {
            LogHelper.json(json);
        }
    }

    public static void xml(String xml) {
        if (isDebug) {
            LogHelper.xml(xml);
        }
    }
}
