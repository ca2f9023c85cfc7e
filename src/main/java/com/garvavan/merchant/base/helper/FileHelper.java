/*
 * Holds the application context and a temp directory path in static state set by init. It also
 * reads the bundled area JSON from assets, looks up trimmed values from URL Properties, checks
 * whether external storage is mounted, and deletes files or whole directory trees. init must run
 * first, or TEMP_PATH stays empty and getAreaInfoFromAssets returns an empty string. Failures are
 * logged and turned into empty results or silent returns, not thrown.
 */
package com.garvavan.merchant.base.helper;

import android.content.Context;
import android.os.Environment;

import com.garvavan.loglib.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 文件帮助类: 临时目录, 删除文件, 读取assets及url配置
 */
public class FileHelper {
    /**
     * 地区信息的assets文件
     */
    private static final String FLAG_AREA_ASSET_FILE = "area.json";
    /**
     * 临时文件目录(压缩图片, 拍照等), init之后可用
     */
    public static String TEMP_PATH = "";

    /**
     * Set only by init; while it is null, getAreaInfoFromAssets returns an empty string.
     */
    private static Context sContext;

    /**
     * 初始化, 创建临时目录
     */
    public static void init(Context context) {
        // Prefers the application context so the static field does not keep the caller, such as an
        // Activity, alive.
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        File cacheDir = sContext.getExternalCacheDir();
        if (null == cacheDir) {
            // getExternalCacheDir returns null when shared storage is unavailable, so the internal
            // cache directory is used instead.
            cacheDir = sContext.getCacheDir();
        }
        File temp = new File(cacheDir, "temp");
        if (!temp.exists() && !temp.mkdirs()) {
            Logger.w("Create temp dir failed : " + temp.getAbsolutePath());
        }
        // Assigned even when mkdirs failed, so writes into TEMP_PATH can still fail later.
        TEMP_PATH = temp.getAbsolutePath();
    }

    /**
     * 从url配置中读取对应key的地址, 不存在时返回空字符串
     *
     * @param properties url配置
     * @param key        key
     */
    public static String getUrls(Properties properties, String key) {
        if (null == properties || null == key) {
            return "";
        }
        String value = properties.getProperty(key);
        // A null properties object, a null key and a missing key all give an empty string; found
        // values are trimmed, so "  value " becomes "value".
        return null == value ? "" : value.trim();
    }

    /**
     * 读取assets中的地区信息json, 读取失败返回空字符串
     */
    public static String getAreaInfoFromAssets() {
        if (null == sContext) {
            return "";
        }
        InputStream in = null;
        try {
            in = sContext.getAssets().open(FLAG_AREA_ASSET_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, holding the whole asset in memory
            // before decoding it as UTF-8.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.e("Read area info from assets failed : " + e.getMessage());
            return "";
        } finally {
            // The stream is closed on both the success and the failure path; an error from close
            // is ignored because the result is already decided.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 外部存储是否可用
     */
    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除文件或目录(含子文件)
     *
     * @param path 路径
     */
    public static void delete(String path) {
        if (null == path || path.isEmpty()) {
            return;
        }
        delete(new File(path));
    }

    /**
     * 删除文件或目录(含子文件)
     *
     * @param file 文件
     */
    public static void delete(File file) {
        if (null == file || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, in which case only the directory itself is
            // attempted.
            File[] children = file.listFiles();
            if (null != children) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // Children are removed first because File.delete fails on a non-empty directory; a failure
        // is only logged, so callers get no signal.
        if (!file.delete()) {
            Logger.w("Delete file failed : " + file.getAbsolutePath());
        }
    }
}
