/*
 * Lazily created singleton that stores the screen size and density read by init. Until init is
 * called, every getter returns 0, and a later call to init overwrites the values.
 */
package com.garvavan.merchant.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕分辨率工具, init后可获取屏幕宽高(像素)
 */
public class ResolutionUtil {
    private static volatile ResolutionUtil sInstance;
    private float mScreenWidth;
    private float mScreenHeight;
    private float mDensity;

    private ResolutionUtil() {
    }

    public static ResolutionUtil getInstance() {
        if (null == sInstance) {
            synchronized (ResolutionUtil.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (null == sInstance) {
                    sInstance = new ResolutionUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 读取屏幕尺寸
     */
    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the min and the max makes width the short side and height the long side, whatever
        // the orientation at init. For example, a 1920x1080 landscape reading gives a width of
        // 1080 and a height of 1920.
        mScreenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        mScreenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        // density is the scale from dp to pixels, taken as is from the display metrics.
        mDensity = metrics.density;
    }

    /**
     * 屏幕宽度(竖屏, 像素)
     */
    public float getScreenWidth() {
        return mScreenWidth;
    }

    /**
     * 屏幕高度(竖屏, 像素)
     */
    public float getScreenHeight() {
        return mScreenHeight;
    }

    public float getDensity() {
        return mDensity;
    }
}
