/*
 * Loading dialog that shows a message in one text view, is not closed by outside touches, and
 * stretches its window to the screen width once attached. A listener passed to show(listener) is
 * kept and called after every later dismiss until another show(listener) replaces it. The show and
 * setText overloads keep the previous message when StringUtil.isNull rejects the new text.
 */
package com.garvavan.merchant.base.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;

public class LoadingDialog extends Dialog {
    private DisplayMetrics mDisplayMetric;
    private TextView mTvContent;
    private OnLoadViewDismissListener mLoadViewDismissListener;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);

        // The metrics are read once here and used in onAttachedToWindow for the window width.
        this.mDisplayMetric = context.getResources().getDisplayMetrics();
        setCanceledOnTouchOutside(false);

        this.setContentView(R.layout.layout_loading_view);
        mTvContent = (TextView) findViewById(R.id.content_txt);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // Width becomes the full screen width in pixels.
        params.width = mDisplayMetric.widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != mLoadViewDismissListener) {
            // Runs after the dialog has been dismissed by super.dismiss.
            mLoadViewDismissListener.onDismiss();
        }
    }

    public void show(OnLoadViewDismissListener listener) {
        this.mLoadViewDismissListener = listener;
        show();
    }

    public void setText(@StringRes int resId) {
        mTvContent.setText(resId);
    }

    public void setText(String text) {
        // A text that StringUtil.isNull rejects leaves the old message in place.
        if (!StringUtil.isNull(text)) {
            mTvContent.setText(text);
        }
    }

    public void show(@StringRes int resId) {
        // The resource is resolved to a String and goes through the String overload, with the same
        // isNull check.
        show(getContext().getResources().getString(resId));
    }

    public void show(String text) {
        if (!StringUtil.isNull(text)) {
            mTvContent.setText(text);
        }
        show();
    }

    public interface OnLoadViewDismissListener {
        void onDismiss();
    }
}
