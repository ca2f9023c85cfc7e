/*
 * Toast subclass with two parts. makeText builds a platform text toast only to borrow its view,
 * uses a plain TextView when the platform returns none, and copies the duration onto a new
 * ToastCompat. show catches BadTokenException and logs it instead of crashing.
 */
package com.garvavan.commonlib.component.widget.toast;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavan.loglib.Logger;

/**
 * Toast兼容类：保证makeText得到的Toast总带有view（调用方会替换为自定义布局），
 * 并在窗口token失效等情况下显示失败时不让应用崩溃。
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }

    /**
     * 创建一个ToastCompat
     *
     * @param context  上下文
     * @param text     文字
     * @param duration 显示时长
     * @return ToastCompat
     */
    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        ToastCompat toastCompat = new ToastCompat(context);
        // The temporary Toast is never shown; only its view is reused.
        View view = Toast.makeText(context, text, duration).getView();
        if (view == null) {
            // 高版本系统的文字Toast不再提供view，这里自己生成一个
            TextView textView = new TextView(context);
            textView.setText(text);
            view = textView;
        }
        toastCompat.setView(view);
        toastCompat.setDuration(duration);
        return toastCompat;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            Logger.w("Toast show failed : " + e.getMessage());
        }
    }
}
