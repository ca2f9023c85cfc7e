/*
 * Reads the device model, brand and OS release from android.os.Build. Values that
 * StringUtil.isNull treats as empty, including the literal text "null", come back as an empty
 * string.
 */
package com.garvavan.commonlib.utils;

import android.os.Build;

/**
 * 设备信息工具
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return StringUtil.avoidEmpty(Build.MODEL);
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return StringUtil.avoidEmpty(Build.BRAND);
    }

    /**
     * 系统版本号，如8.0.0
     */
    public static String getSystemVersion() {
        return StringUtil.avoidEmpty(Build.VERSION.RELEASE);
    }
}
