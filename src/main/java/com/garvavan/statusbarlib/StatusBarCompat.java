/*
 * Colors the status bar by one of two routes, chosen by API level. From 5.0 it sets the window's
 * own status bar color, adding the light-bar flag from 6.0. On 4.4 it makes the status bar
 * translucent, lays a tagged colored view over the bar's area and pushes the content below it.
 * Below 4.4, or for a null activity, nothing happens.
 */
package com.garvavan.statusbarlib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色设置：5.0及以上直接设置状态栏颜色，4.4上在内容顶部放一个状态栏高度的色块；
 * 6.0及以上可切换浅色状态栏（深色图标）。
 */
public class StatusBarCompat {
    private static final String TAG_FAKE_STATUS_BAR_VIEW = "statusbarlib_fake_status_bar_view";

    private StatusBarCompat() {
    }

    /**
     * 设置状态栏颜色，状态栏图标为浅色
     *
     * @param activity 页面
     * @param color    颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Defaults to light icons, which means the light-bar flag is cleared.
        setStatusBarColor(activity, color, false);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity       页面
     * @param color          颜色值
     * @param lightStatusBar true时状态栏图标为深色，用于浅色背景
     */
    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        if (null == activity || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window's status bar color only takes effect with the translucent flag off and
            // system bar background drawing on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            View decorView = window.getDecorView();
            // Starts from the current flags so that other system UI flags survive the update.
            int visibility = decorView.getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (lightStatusBar) {
                    visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // The flag is cleared explicitly so that a later call can switch back to light
                    // icons.
                    visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            decorView.setSystemUiVisibility(visibility);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // The tag finds the view added by an earlier call, so repeated calls recolor one view
            // instead of stacking new ones.
            View fakeView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
            if (null == fakeView) {
                fakeView = new View(activity);
                fakeView.setTag(TAG_FAKE_STATUS_BAR_VIEW);
                // The view is appended to the decor view at status bar height. getStatusBarHeight
                // returns 0 when the platform dimension is missing, which gives an invisible view.
                decorView.addView(fakeView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            }
            fakeView.setBackgroundColor(color);
            // 内容下移状态栏的高度，避免被色块遮住
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            View child = null == content ? null : content.getChildAt(0);
            if (null != child) {
                // With the translucent flag set, the content would draw under the bar; fitting
                // system windows pads the first child by the bar's inset.
                child.setFitsSystemWindows(true);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status bar dimension by name, and returns 0 when no such
        // resource exists.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
