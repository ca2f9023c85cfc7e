/*
 * Wraps one private SharedPreferences file held in a static field. init must be called before use.
 * Until then every getter returns its default, and every save or remove is silently skipped. The
 * getters are overloaded by the type of the default value, so the literal passed picks which
 * stored type is read.
 */
package com.garvavan.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具：按类型读取（带默认值）和保存配置项。未初始化或读取类型不符时返回默认值。
 */
public class SharePrefUtil {
    /**
     * Name of the preferences file; changing it makes previously saved values unreachable.
     */
    private static final String PREF_NAME = "wo_merchant_pref";
    private static SharedPreferences sPreferences;

    private SharePrefUtil() {
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        if (null != context) {
            // The application context is preferred so that the static field does not keep an
            // activity alive.
            Context appContext = null == context.getApplicationContext() ? context : context.getApplicationContext();
            sPreferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    public static String getInfoFromPref(String key, String defValue) {
        if (null == sPreferences) {
            return defValue;
        }
        try {
            // A key stored with another type makes the typed getter throw ClassCastException,
            // which is turned into the default.
            return sPreferences.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static boolean getInfoFromPref(String key, boolean defValue) {
        if (null == sPreferences) {
            return defValue;
        }
        try {
            return sPreferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * A default written as an int literal, such as 0 instead of 0L, selects the int overload. On a
     * stored long that overload hits ClassCastException and returns the default.
     */
    public static long getInfoFromPref(String key, long defValue) {
        if (null == sPreferences) {
            return defValue;
        }
        try {
            return sPreferences.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getInfoFromPref(String key, int defValue) {
        if (null == sPreferences) {
            return defValue;
        }
        try {
            return sPreferences.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void saveInfoToPref(String key, String value) {
        if (null != sPreferences) {
            // apply updates memory at once and writes to disk asynchronously, so a read right
            // afterwards sees the new value.
            sPreferences.edit().putString(key, value).apply();
        }
    }

    public static void saveInfoToPref(String key, boolean value) {
        if (null != sPreferences) {
            sPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public static void saveInfoToPref(String key, long value) {
        if (null != sPreferences) {
            sPreferences.edit().putLong(key, value).apply();
        }
    }

    public static void saveInfoToPref(String key, int value) {
        if (null != sPreferences) {
            sPreferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * 删除配置项
     */
    public static void removeInfoFromPref(String key) {
        if (null != sPreferences) {
            sPreferences.edit().remove(key).apply();
        }
    }
}
