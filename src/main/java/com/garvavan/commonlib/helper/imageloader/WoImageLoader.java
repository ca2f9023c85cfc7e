/*
 * Lazily creates one GlideLoader, shared process-wide, through double-checked locking on the
 * class.
 */
package com.garvavan.commonlib.helper.imageloader;

/**
 * 功能: 单例图片加载类
 *
 */

public class WoImageLoader {
    /**
     * Volatile makes the unlocked first check see a fully constructed loader.
     */
    private static volatile ILoader sImageLoader;

    public static ILoader getInstance() {
        if (sImageLoader == null) {
            synchronized (WoImageLoader.class) {
                if (sImageLoader == null) {
                    sImageLoader = new GlideLoader();
                }
            }
        }
        return sImageLoader;
    }
}
