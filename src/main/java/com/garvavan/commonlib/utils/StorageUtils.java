/*
 * Returns an existing directory for app files, preferring the app-specific external files
 * directory and falling back to internal storage.
 */
package com.garvavan.commonlib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * 获取应用的外部存储目录（Android/data/包名/files），外部存储不可用时使用内部files目录
     *
     * @param context 上下文
     * @return 存在的目录
     */
    public static File getExternalDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even when the storage state reads mounted, hence
        // this second check.
        if (null == dir) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
