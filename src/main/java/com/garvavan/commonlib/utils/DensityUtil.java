/*
 * Rescales the application's and each activity's DisplayMetrics so that one dp maps to a fixed
 * fraction of the screen, based on a design 360 wide or 640 high. initDensity must run first on
 * the Application to capture the original density and scaled density. setDefault or setOrientation
 * then overwrite the density fields of both metrics objects. The singleton keeps the captured
 * values and the last orientation, shared across activities.
 */
package com.garvavan.commonlib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕适配工具：按设计稿尺寸（宽360dp、高640dp）修改density，使同一dp值在不同分辨率上占相同比例。
 * 默认按宽度适配，setOrientation传"height"时按高度适配。
 */
public class DensityUtil {
    /**
     * 按宽度适配
     */
    public static final String ORIENTATION_WIDTH = "width";
    /**
     * 按高度适配
     */
    public static final String ORIENTATION_HEIGHT = "height";

    private static final float DESIGN_WIDTH = 360f;
    private static final float DESIGN_HEIGHT = 640f;

    private static volatile DensityUtil sInstance;

    private float mAppDensity;
    private float mAppScaledDensity;
    private DisplayMetrics mAppDisplayMetrics;
    private String mCurrentOrientation = ORIENTATION_WIDTH;

    private DensityUtil() {
    }

    public static DensityUtil getInstance() {
        if (null == sInstance) {
            synchronized (DensityUtil.class) {
                if (null == sInstance) {
                    sInstance = new DensityUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 记录系统原始density，并监听字体大小变化
     *
     * @param application 应用
     */
    public void initDensity(final Application application) {
        if (null == application) {
            return;
        }
        mAppDisplayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures system values, because later calls would read metrics that
        // setOrientation has already overwritten; this also registers the callback just once.
        if (mAppDensity == 0) {
            mAppDensity = mAppDisplayMetrics.density;
            mAppScaledDensity = mAppDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // 用户修改字体大小后重新记录scaledDensity
                    if (null != newConfig && newConfig.fontScale > 0) {
                        // Refreshes the stored scaledDensity so that the font-to-density ratio
                        // used in setOrientation follows the user's font size.
                        mAppScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
    }

    /**
     * 按宽度适配
     */
    public void setDefault(Activity activity) {
        setOrientation(activity, ORIENTATION_WIDTH);
    }

    /**
     * 按指定方向适配
     *
     * @param activity    页面
     * @param orientation "width"或"height"
     */
    public void setOrientation(Activity activity, String orientation) {
        // Does nothing until initDensity has captured a density, which also keeps the ratio below
        // from dividing by zero.
        if (null == activity || null == mAppDisplayMetrics || mAppDensity == 0) {
            return;
        }
        // Any value other than "height", including null, falls back to width.
        mCurrentOrientation = ORIENTATION_HEIGHT.equals(orientation) ? ORIENTATION_HEIGHT : ORIENTATION_WIDTH;
        float targetDensity;
        if (ORIENTATION_HEIGHT.equals(mCurrentOrientation)) {
            targetDensity = mAppDisplayMetrics.heightPixels / DESIGN_HEIGHT;
        } else {
            targetDensity = mAppDisplayMetrics.widthPixels / DESIGN_WIDTH;
        }
        // Keeps the user's font scale: with original density 3.0 and scaledDensity 3.3, a screen
        // 1080 pixels wide gives 1080 / 360 = 3.0 and a scaled density of 3.0 * 1.1 = 3.3.
        float targetScaledDensity = targetDensity * (mAppScaledDensity / mAppDensity);
        // Uses Android's baseline of 160 dpi per density unit, so 3.0 becomes 480.
        int targetDensityDpi = (int) (160 * targetDensity);

        mAppDisplayMetrics.density = targetDensity;
        mAppDisplayMetrics.scaledDensity = targetScaledDensity;
        mAppDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity holds its own metrics object, so both objects are written.
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * 当前适配方向，"width"或"height"
     */
    public String getCurrentOrientation() {
        return mCurrentOrientation;
    }

    /**
     * 按宽度适配时的density
     */
    public float getWidthDensity() {
        // Returns 1 before initDensity has run.
        if (null == mAppDisplayMetrics) {
            return 1f;
        }
        return mAppDisplayMetrics.widthPixels / DESIGN_WIDTH;
    }
}
