/*
 * Collects a message, button texts and a listener through chained setters, then build makes a new
 * ConfirmDialog from the current values. Each build call creates a fresh dialog.
 */
package com.garvavan.merchant;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * ConfirmDialog构建器：内容、确定/取消按钮文字与点击回调
 */
public class ConfirmDialogBuilder {
    private final Context mContext;
    private CharSequence mMessage;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private ConfirmDialog.ConfirmDialogListener mListener;

    private ConfirmDialogBuilder(Context context) {
        mContext = context;
    }

    public static ConfirmDialogBuilder create(Context context) {
        return new ConfirmDialogBuilder(context);
    }

    /**
     * getText resolves the resource right away, so the CharSequence keeps any styled spans. An
     * invalid id throws Resources.NotFoundException here, not at build time.
     */
    public ConfirmDialogBuilder setMessage(@StringRes int resId) {
        mMessage = mContext.getText(resId);
        return this;
    }

    public ConfirmDialogBuilder setPositiveText(@StringRes int resId) {
        mPositiveText = mContext.getText(resId);
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(@StringRes int resId) {
        mNegativeText = mContext.getText(resId);
        return this;
    }

    /**
     * 同setPositiveText
     */
    public ConfirmDialogBuilder setConfirmText(@StringRes int resId) {
        return setPositiveText(resId);
    }

    /**
     * 同setNegativeText
     */
    public ConfirmDialogBuilder setCancelText(@StringRes int resId) {
        return setNegativeText(resId);
    }

    public ConfirmDialogBuilder setListener(ConfirmDialog.ConfirmDialogListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Texts never set reach the dialog as null. With no listener, a default ConfirmDialogListener
     * is used, and both of its buttons just dismiss.
     */
    public ConfirmDialog build() {
        return new ConfirmDialog(mContext, mMessage, mPositiveText, mNegativeText,
                null == mListener ? new ConfirmDialog.ConfirmDialogListener() : mListener);
    }
}
