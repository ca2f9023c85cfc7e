/*
 * Caches the JPush registration id in static state. init stores the application context and reads
 * the id once, and getJPushId reads it again while the cached value is still empty. Before init
 * every read returns an empty string, because there is no context to query.
 */
package com.garvavan.merchant.base.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.garvavan.loglib.Logger;

/**
 * 设置信息帮助类, 保存推送注册id等设备设置
 */
public class SettingInfoHelper {
    private static Context sContext;
    /**
     * 极光推送注册id
     */
    private static String sJPushId = "";

    /**
     * 初始化, 读取极光注册id
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        sJPushId = readJPushId();
        Logger.d("Setting info init, jpush id is [" + sJPushId + "]");
    }

    /**
     * 获取极光推送注册id, 注册id可能在初始化之后才生成, 为空时重新读取
     *
     * @return 注册id, 没有时返回空字符串
     */
    public static String getJPushId() {
        // Once a non-empty id is cached it is never read again, so a later change to the
        // registration id is not picked up.
        if (TextUtils.isEmpty(sJPushId)) {
            sJPushId = readJPushId();
        }
        return sJPushId;
    }

    private static String readJPushId() {
        if (null == sContext) {
            return "";
        }
        String id = JPushInterface.getRegistrationID(sContext);
        // A null id from JPushInterface is stored as an empty string, so callers never receive
        // null.
        return null == id ? "" : id;
    }
}
