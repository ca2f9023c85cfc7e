/*
 * Two-button dialog built from values fixed at construction. onCreate inflates the layout, hides
 * the title and any button whose text is empty, wires both buttons to the callback, and sizes the
 * window to 80% of the screen width. Afterwards only the content can change, through
 * setContentText. Without a callback each button just dismisses; with one, the callback decides,
 * and the base ButtonCallback also dismisses.
 */
package com.garvavan.commonlib.component.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garvavan.commonlib.R;

/**
 * 通用对话框：可选标题、内容，以及取消（左）和确定（右）两个按钮，点击按钮回调ButtonCallback。
 * 通过DialogUtils.commonDialog构建。
 */
public class CommonDialog extends Dialog {
    private final CharSequence mTitle;
    /**
     * Not final because setContentText may run before onCreate; the stored text is then applied
     * when the view is created.
     */
    private CharSequence mContent;
    private final int mContentGravity;
    private final CharSequence mPositiveText;
    private final CharSequence mNegativeText;
    private final ButtonCallback mCallback;

    /**
     * Null until onCreate runs.
     */
    private TextView mTitleTxt;
    private TextView mContentTxt;

    public CommonDialog(Context context, CharSequence title, CharSequence content, int contentGravity,
                        CharSequence positiveText, CharSequence negativeText, ButtonCallback callback) {
        super(context, R.style.CommonDialogStyle);
        mTitle = title;
        mContent = content;
        mContentGravity = contentGravity;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commonlib_dialog_common);

        mTitleTxt = (TextView) findViewById(R.id.common_dialog_title_txt);
        mContentTxt = (TextView) findViewById(R.id.common_dialog_content_txt);
        TextView negativeTxt = (TextView) findViewById(R.id.common_dialog_negative_txt);
        TextView positiveTxt = (TextView) findViewById(R.id.common_dialog_positive_txt);
        View dividerView = findViewById(R.id.common_dialog_button_divider);

        // TextUtils.isEmpty treats both null and zero-length text as empty.
        mTitleTxt.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTitleTxt.setText(mTitle);
        mContentTxt.setGravity(mContentGravity);
        mContentTxt.setText(mContent);

        // 没有设置文字的按钮不显示
        boolean hasNegative = !TextUtils.isEmpty(mNegativeText);
        boolean hasPositive = !TextUtils.isEmpty(mPositiveText);
        negativeTxt.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        positiveTxt.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        // The divider only separates two buttons, so it shows only when both are visible.
        dividerView.setVisibility(hasNegative && hasPositive ? View.VISIBLE : View.GONE);
        negativeTxt.setText(mNegativeText);
        positiveTxt.setText(mPositiveText);

        negativeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A callback subclass that overrides onNegative without calling super leaves the
                // dialog open.
                if (null != mCallback) {
                    mCallback.onNegative(CommonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        positiveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.onPositive(CommonDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        Window window = getWindow();
        if (null != window) {
            // Example: a 1,080 px wide screen gives 864 px, with the height wrapping the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置内容文字
     *
     * @param content 内容
     */
    public void setContentText(CharSequence content) {
        mContent = content;
        // Before onCreate the view is null; the text kept in mContent is applied later by
        // onCreate.
        if (null != mContentTxt) {
            mContentTxt.setText(content);
        }
    }

    /**
     * 设置内容文字
     *
     * @param resId 内容文字id
     */
    public void setContentText(@StringRes int resId) {
        setContentText(getContext().getText(resId));
    }

    /**
     * 在activity有效时显示对话框，已显示时不重复显示
     *
     * @param activity 所在的activity
     */
    public void showDialog(Activity activity) {
        // No activity, a finishing activity or a dialog already showing makes this a no-op, so
        // repeated calls show it once.
        if (null == activity || activity.isFinishing() || isShowing()) {
            return;
        }
        show();
    }

    /**
     * 按钮点击回调，默认实现为关闭对话框
     */
    public static class ButtonCallback {
        /**
         * 确定按钮点击
         */
        public void onPositive(Dialog dialog) {
            dialog.dismiss();
        }

        /**
         * 取消按钮点击
         */
        public void onNegative(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
