/*
 * Single-button counterpart of CommonDialog. The constructor stores title, content, button text
 * and callback. onCreate inflates the toast layout, hides an empty title and sizes the window to
 * 80% of the screen width. The button calls OkCallback.onOkClick when a callback exists, and
 * otherwise dismisses.
 */
package com.garvavan.commonlib.component.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garvavan.commonlib.R;

/**
 * 提示对话框：可选标题、提示内容和一个确认按钮（如“知道了”），点击按钮回调OkCallback。
 * 通过DialogUtils.commonToastDialog构建。
 */
public class CommonToastDialog extends Dialog {
    private final CharSequence mTitle;
    private final CharSequence mContent;
    private final CharSequence mOkText;
    private final OkCallback mCallback;

    public CommonToastDialog(Context context, CharSequence title, CharSequence content,
                             CharSequence okText, OkCallback callback) {
        super(context, R.style.CommonDialogStyle);
        mTitle = title;
        mContent = content;
        mOkText = okText;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commonlib_dialog_toast);

        TextView titleTxt = (TextView) findViewById(R.id.common_dialog_title_txt);
        TextView contentTxt = (TextView) findViewById(R.id.common_dialog_content_txt);
        TextView okTxt = (TextView) findViewById(R.id.common_dialog_ok_txt);

        titleTxt.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        titleTxt.setText(mTitle);
        contentTxt.setText(mContent);
        // Empty or null okText keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(mOkText)) {
            okTxt.setText(mOkText);
        }
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.onOkClick(CommonToastDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        Window window = getWindow();
        if (null != window) {
            // Example: a 720 px wide screen gives a 576 px dialog.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 在activity有效时显示对话框，已显示时不重复显示
     *
     * @param activity 所在的activity
     */
    public void showDialog(Activity activity) {
        // Returns without showing for a missing or finishing activity, and avoids a second show
        // while already visible.
        if (null == activity || activity.isFinishing() || isShowing()) {
            return;
        }
        show();
    }

    /**
     * 确认按钮回调，默认实现为关闭对话框
     */
    public static class OkCallback {
        public void onOkClick(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
