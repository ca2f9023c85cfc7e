/*
 * Shows or hides the soft keyboard through InputMethodManager, either for a given EditText or for
 * whichever view holds focus in an Activity. Each method returns quietly when its input is null or
 * the input-method service is missing.
 */
package com.garvavan.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * 打开软键盘
     *
     * @param editText 输入框
     */
    public static void openSoftKeyboard(EditText editText) {
        if (null == editText) {
            return;
        }
        // Focus is requested first, because showSoftInput works on the focused view; SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭输入框的软键盘
     *
     * @param editText 输入框
     */
    public static void closeSoftKeyboard(EditText editText) {
        if (null == editText) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // Hiding needs only the window token, so the field does not have to hold focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 关闭页面当前焦点的软键盘
     *
     * @param context 页面(Activity)
     */
    public static void closeSoftKeyboard(Context context) {
        // Only an Activity offers a current focus and a window here, so any other Context is
        // ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View focus = activity.getCurrentFocus();
        if (null == focus) {
            // When no view has focus, the decor view's token is used, so the window's keyboard is
            // still hidden.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
