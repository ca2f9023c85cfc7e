/*
 * Reads the version code and version name of an installed package through the PackageManager. Both
 * public getters share one lookup that returns null on any failure, so callers get 0 or an empty
 * string instead of an exception.
 */
package com.garvavan.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具：读取指定包名的版本号与版本名
 */
public class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * 获取版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本号，读取失败返回0
     */
    public static int getVerCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return null == info ? 0 : info.versionCode;
    }

    /**
     * 获取版本名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本名，读取失败返回空字符串
     */
    public static String getVerName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return null == info || null == info.versionName ? "" : info.versionName;
    }

    /**
     * A null context returns null. A package name that StringUtil.isNull treats as empty (null,
     * blank or the text "null") falls back to the calling app's own package.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (null == context) {
            return null;
        }
        try {
            String name = StringUtil.isNull(packageName) ? context.getPackageName() : packageName;
            return context.getPackageManager().getPackageInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
