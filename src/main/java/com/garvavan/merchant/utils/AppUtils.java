/*
 * Checks a downloaded APK before use. It rejects a blank path, a missing or empty file, or a
 * length that differs from the expected size, then asks the package manager to parse the file.
 */
package com.garvavan.merchant.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.garvavan.loglib.Logger;

import java.io.File;

/**
 * 应用工具
 */
public class AppUtils {

    /**
     * 校验下载的安装包: 文件存在, 大小与服务器给出的一致(给出时), 且能解析为安装包
     *
     * @param context 上下文
     * @param size    服务器给出的文件大小(字节)
     * @param apkPath 安装包路径
     */
    public static boolean isApkValid(Context context, String size, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }
        File apk = new File(apkPath);
        if (!apk.exists() || apk.length() <= 0) {
            return false;
        }
        // A blank size skips the length comparison, and so does any value of 0 or below; for
        // example, "0" accepts any file length.
        if (!TextUtils.isEmpty(size)) {
            try {
                long expected = Long.parseLong(size.trim());
                if (expected > 0 && expected != apk.length()) {
                    Logger.w("Apk size [" + apk.length() + "] differs from [" + expected + "]");
                    return false;
                }
            } catch (NumberFormatException e) {
                // An unparsable size is only logged, and the check goes on as if no size had been
                // given.
                Logger.w("Apk size is not a number : " + size);
            }
        }
        // getPackageArchiveInfo returns null when the file cannot be read as a package, which
        // makes the result false.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return null != info;
    }
}
