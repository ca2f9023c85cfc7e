/*
 * Reads the screen size and status bar height from resources, and makes the status bar transparent
 * with content drawn beneath it.
 */
package com.garvavan.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // Comes from the context's current display metrics, so it follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（像素），读取系统的status_bar_height，读不到时按25dp计算
     */
    public static int getStatusBarHeight(Context context) {
        if (null == context) {
            return 0;
        }
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // The fallback is 25dp rounded to the nearest pixel: density 3.0 gives (int)(75 + 0.5) =
        // 75 pixels.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置沉浸式状态栏：内容延伸到状态栏下方，状态栏透明
     */
    public static void setTranslucentStatus(Activity activity) {
        // Below KitKat there is no translucent status flag, so nothing happens.
        if (null == activity || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        // On Lollipop and later the translucent flag is cleared and the bar-background flag is
        // added so that setStatusBarColor takes effect, while the layout flags extend content
        // under the bar. KitKat has only the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
