/*
 * Collects dialog settings through chained setters and turns them into one dialog in build. The
 * chosen factory fixes both the generic type D and the private type flag, and that decides which
 * setters matter. Title and content apply to both types. Positive and negative text, content
 * gravity and ButtonCallback apply only to CommonDialog. Ok text and OkCallback apply only to
 * CommonToastDialog. The resource-id overloads resolve their text at once through the context.
 */
package com.garvavan.commonlib.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.component.widget.dialog.CommonToastDialog;

/**
 * 对话框构建工具：commonDialog构建带确定/取消按钮的CommonDialog，commonToastDialog构建只有一个
 * “知道了”按钮的CommonToastDialog。各设置方法返回自身，最后调用build得到对话框。
 *
 * @param <D> 构建出的对话框类型
 */
public class DialogUtils<D extends Dialog> {
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_TOAST = 1;

    private final Context mContext;
    private final int mType;
    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private CharSequence mOkText;
    private int mContentGravity = Gravity.CENTER;
    /**
     * Back-key dismissal is allowed unless it is turned off.
     */
    private boolean mCanBackDismiss = true;
    /**
     * Boxed Boolean, so build can tell "never set" (null) apart from false.
     */
    private Boolean mCanCancel;
    private CommonDialog.ButtonCallback mButtonCallback;
    private CommonToastDialog.OkCallback mOkCallback;

    private DialogUtils(Context context, int type) {
        mContext = context;
        mType = type;
    }

    /**
     * 带确定和取消按钮的对话框
     */
    public static DialogUtils<CommonDialog> commonDialog(Context context) {
        return new DialogUtils<>(context, TYPE_COMMON);
    }

    /**
     * 只有一个确认按钮的提示对话框
     */
    public static DialogUtils<CommonToastDialog> commonToastDialog(Context context) {
        return new DialogUtils<>(context, TYPE_TOAST);
    }

    public DialogUtils<D> title(@StringRes int resId) {
        return title(getString(resId));
    }

    public DialogUtils<D> title(CharSequence title) {
        mTitle = title;
        return this;
    }

    /**
     * The titleStr overloads only forward to title.
     */
    public DialogUtils<D> titleStr(@StringRes int resId) {
        return title(resId);
    }

    public DialogUtils<D> titleStr(CharSequence title) {
        return title(title);
    }

    public DialogUtils<D> content(@StringRes int resId) {
        return content(getString(resId));
    }

    public DialogUtils<D> content(CharSequence content) {
        mContent = content;
        return this;
    }

    /**
     * 内容文字的对齐方式，默认居中
     */
    public DialogUtils<D> contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    public DialogUtils<D> positiveText(@StringRes int resId) {
        return positiveText(getString(resId));
    }

    public DialogUtils<D> positiveText(CharSequence text) {
        mPositiveText = text;
        return this;
    }

    public DialogUtils<D> negativeText(@StringRes int resId) {
        return negativeText(getString(resId));
    }

    public DialogUtils<D> negativeText(CharSequence text) {
        mNegativeText = text;
        return this;
    }

    public DialogUtils<D> okStr(@StringRes int resId) {
        return okStr(getString(resId));
    }

    public DialogUtils<D> okStr(CharSequence text) {
        mOkText = text;
        return this;
    }

    /**
     * 是否允许按返回键关闭
     */
    public DialogUtils<D> canBackDismiss(boolean canBackDismiss) {
        mCanBackDismiss = canBackDismiss;
        return this;
    }

    /**
     * 是否允许按返回键或点击外部关闭
     */
    public DialogUtils<D> canCancel(boolean canCancel) {
        mCanCancel = canCancel;
        return this;
    }

    public DialogUtils<D> callback(CommonDialog.ButtonCallback callback) {
        mButtonCallback = callback;
        return this;
    }

    /**
     * Both callbacks may be set; build passes only the one that matches the dialog type.
     */
    public DialogUtils<D> callback(CommonToastDialog.OkCallback callback) {
        mOkCallback = callback;
        return this;
    }

    /**
     * 构建对话框
     */
    @SuppressWarnings("unchecked")
    public D build() {
        // The unchecked cast at the end holds because each factory pairs its type flag with the
        // matching D.
        Dialog dialog;
        if (mType == TYPE_TOAST) {
            dialog = new CommonToastDialog(mContext, mTitle, mContent, mOkText, mOkCallback);
        } else {
            dialog = new CommonDialog(mContext, mTitle, mContent, mContentGravity,
                    mPositiveText, mNegativeText, mButtonCallback);
        }
        // When canCancel was set, setCancelable receives canCancel AND canBackDismiss, and
        // touch-outside follows canCancel. Otherwise only canBackDismiss is used and touch-outside
        // is turned off.
        if (mCanCancel != null) {
            dialog.setCancelable(mCanCancel && mCanBackDismiss);
            dialog.setCanceledOnTouchOutside(mCanCancel);
        } else {
            dialog.setCancelable(mCanBackDismiss);
            dialog.setCanceledOnTouchOutside(false);
        }
        return (D) dialog;
    }

    /**
     * A resource id of 0 or a missing context yields null text instead of a lookup.
     */
    private CharSequence getString(int resId) {
        return resId == 0 || mContext == null ? null : mContext.getText(resId);
    }
}
