/*
 * Locates and empties the shared cache directory where the picker stores camera shots, copies,
 * crops and compressed images.
 */
package com.garvavan.picture.tools;

import android.content.Context;

import java.io.File;

/**
 * 选图缓存文件工具
 */
public final class PictureFileUtils {
    private static final String FLAG_CACHE_DIR = "picture";

    private PictureFileUtils() {
    }

    /**
     * 选图缓存目录(拍照, 复制, 裁剪, 压缩的文件), 不存在时创建
     */
    public static File getCacheDir(Context context) {
        // Falls back to the internal cache when getExternalCacheDir returns null because external
        // storage is unavailable.
        File base = context.getExternalCacheDir();
        if (null == base) {
            base = context.getCacheDir();
        }
        File dir = new File(base, FLAG_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除选图缓存目录中的文件
     */
    public static void deleteCacheDirFile(Context context) {
        File dir = getCacheDir(context);
        File[] files = dir.listFiles();
        if (null != files) {
            for (File file : files) {
                // Only top-level files are deleted; subdirectories and their contents are left.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
