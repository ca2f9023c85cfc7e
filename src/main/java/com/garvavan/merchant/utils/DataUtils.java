/*
 * Reads one application meta-data entry from the manifest and returns it as a string, or an empty
 * string when the entry is absent or the lookup fails.
 */
package com.garvavan.merchant.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garvavan.loglib.Logger;

/**
 * 应用配置数据工具
 */
public class DataUtils {

    /**
     * 读取manifest中application的meta-data
     *
     * @param context 上下文
     * @param name    meta-data名称
     * @return 值, 不存在时返回空字符串
     */
    public static String getMetaDataByName(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both the bundle and the entry may be null. A non-string entry, such as an Integer or
            // a Boolean, is turned into its text form by String.valueOf.
            if (null != info.metaData && null != info.metaData.get(name)) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged and then falls through to the empty-string result.
            Logger.e("Get meta data failed : " + e.getMessage());
        }
        return "";
    }
}
