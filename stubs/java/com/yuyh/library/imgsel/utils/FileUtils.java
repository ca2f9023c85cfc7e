// Stands in for ImageSelector com.yuyh.library.imgsel.utils.FileUtils (not served).
package com.yuyh.library.imgsel.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where picked and taken photos are copied.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The selector's own folder in the app cache (external when mounted); callers may delete it whole.
     */
    public static String createRootPath(Context context) {
        File cache = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cache = context.getExternalCacheDir();
        }
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return new File(cache, "imgsel").getAbsolutePath();
    }
}
