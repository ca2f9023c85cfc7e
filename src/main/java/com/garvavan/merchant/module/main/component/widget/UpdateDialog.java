/*
 * Shows an app-update prompt configured through the nested Builder. The constructor reads the
 * builder's context, styles the window, inflates the layout and hands the builder to init, which
 * wires two buttons and fills in the texts. Each button click first notifies the optional
 * ButtonCallback and then dismisses the dialog. The force flag changes the button labels and makes
 * the back key do nothing, and outside taps never cancel the dialog. showDialog shows it only
 * while the given activity is alive, and onAttachedToWindow stretches the window to the full
 * screen width.
 */
package com.garvavan.merchant.module.main.component.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;

/**
 * update dialog
 */

public class UpdateDialog extends Dialog{
    private TextView mVersionName;
    private TextView mTitle;
    private TextView mContent;
    private TextView mLeftButton;
    private TextView mRightButton;
    private ButtonCallback mCallBack;
    private boolean mIsForce;
    /**
     * Cached at construction so onAttachedToWindow can size the window without going back to the
     * context.
     */
    private DisplayMetrics mDisplayMetric;

    public UpdateDialog(Builder builder) {
        super(builder.mContext);
        mDisplayMetric = builder.mContext.getResources().getDisplayMetrics();
        // Must run before setContentView, because requestWindowFeature is rejected once content
        // has been set.
        setDialogTheme(builder.mContext);
        setContentView(R.layout.layout_version_update_dialog);
        // Outside taps never close the dialog; the back key is handled separately by
        // onBackPressed.
        setCanceledOnTouchOutside(false);
        init(builder);
    }

    private void init(Builder builder){
        mCallBack = builder.mCallback;
        mIsForce = builder.mIsForce;
        mTitle = (TextView) findViewById(R.id.update_title_txt);
        mVersionName = (TextView) findViewById(R.id.update_version_name_txt);
        mContent = (TextView) findViewById(R.id.update_content_txt);
        mLeftButton = (TextView) findViewById(R.id.temp_no_update_txt);
        mRightButton = (TextView) findViewById(R.id.now_update_txt);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null){
                    mCallBack.onLeftClick();
                }
                // Dismisses after the callback even in force mode, so the caller decides what the
                // exit button actually does.
                dismiss();
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null){
                    mCallBack.onRightClick();
                }
                dismiss();
            }
        });
        //初始化标题
        if (!StringUtil.isNull(builder.mTitle)){
            // Used only when StringUtil.isNull does not flag the builder title; otherwise the else
            // branch shows the default app_update_title resource.
            mTitle.setText(builder.mTitle);
        }else {
            mTitle.setText(R.string.app_update_title);
        }
        //初始化版本名称
        if (!StringUtil.isNull(builder.mVersionName)){
            // Prefixed with V, so a version name of 2.1.0 shows as V2.1.0; with no name the view
            // keeps whatever the layout defines.
            mVersionName.setText("V" + builder.mVersionName);
        }
        //初始化版本内容
        if (!StringUtil.isNull(builder.mContent)){
            mContent.setText(builder.mContent);
        }else {
            mContent.setText(R.string.app_update_content);
        }
        //初始化按钮
        mLeftButton.setText(mIsForce ? R.string.app_update_exit_app : R.string.app_update_temp_no_update);
        mRightButton.setText(mIsForce ? R.string.app_update_now_upgrade : R.string.app_update_now_update);
    }

    /**
     * show dialog
     * @param activity activity
     */
    public void showDialog(Activity activity){
        // Skips showing when the activity is null, finishing or destroyed, since a dialog window
        // cannot be attached to a dead activity.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            show();
        }
    }

    /**
     * 设置dialog的style
     */
    private void setDialogTheme(Context context){
        Window window = getWindow();
        if (window != null){
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A color of 0 is fully transparent, so only the layout's own background shows, while
            // FLAG_DIM_BEHIND darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width, e.g. 1080 pixels on a 1080-pixel-wide display.
            params.width = mDisplayMetric.widthPixels;
            window.setAttributes(params);
        }
    }

    /**
     * 按钮监听事件
     */
    public interface ButtonCallback{
        /**
         * 左边按钮监听
         */
        void onLeftClick();

        /**
         * 右边按钮监听
         */
        void onRightClick();
    }

    /**
     * builder创建者
     */
    public static class Builder{
        protected Context mContext;
        private String mTitle;
        private String mVersionName;
        private String mContent;
        private ButtonCallback mCallback;
        private boolean mIsForce;

        /**
         * Fields stay null or false until set, so build with nothing set gives the default texts
         * and non-force mode.
         */
        public Builder(Context context){
            mContext = context;
        }

        public Builder setTitle(@NonNull String title){
            mTitle = title;
            return this;
        }

        public Builder setVersionName(@NonNull String versionName){
            mVersionName = versionName;
            return this;
        }

        public Builder setContent(@NonNull String content){
            mContent = content;
            return this;
        }

        public Builder setCallback(ButtonCallback callback){
            mCallback = callback;
            return this;
        }

        public Builder setIsForce(boolean isForce){
            mIsForce = isForce;
            return this;
        }

        public UpdateDialog build(){
            return new UpdateDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        // In force mode the back key is swallowed, so the dialog can only close through one of its
        // buttons.
        if (!mIsForce){
            super.onBackPressed();
        }
    }
}
