/*
 * Shows a dialog pinned to the bottom of the screen and stretched to the full display width, with
 * a title and an OK and a cancel button. The constructor applies the window settings first, then
 * inflates the layout and routes both buttons to this class's onClick. Cancel only dismisses the
 * dialog, while OK notifies the OnLogoutListener set through setSelectListener and then dismisses.
 * The width is applied in onAttachedToWindow, once the window is on screen.
 */
package com.garvavan.merchant.module.merchant.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvavan.merchant.R;

/**
 * 底部弹出的dialog，含标题和确定取消两个选项
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {
    private TextView mTitleTxt;
    private TextView mOkTxt;
    private TextView mCancelTxt;

    private OnLogoutListener mSelectListener;

    /**
     * 设置点击选择监听器
     * @param listener
     */
    public void setSelectListener(OnLogoutListener listener){
        mSelectListener=listener;
    }

    /**
     * 底部弹出确定和取消的dialog
     * @param context
     */
    public LogoutDialog(@NonNull Context context) {
        super(context);
        // Must run before initView, because requestWindowFeature is only allowed before
        // setContentView; calling it later makes the platform throw.
        setDialogTheme();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_logout_select);

        // These lookups work only after setContentView above, and the ids must exist in that
        // layout or the listener calls below fail on null.
        mTitleTxt= (TextView) findViewById(R.id.title_txt);
        mOkTxt= (TextView) findViewById(R.id.ok_txt);
        mCancelTxt= (TextView) findViewById(R.id.cancel_txt);

        //添加监听器
        mOkTxt.setOnClickListener(this);
        mCancelTxt.setOnClickListener(this);

        Window dialogWindow=getWindow();
        if(dialogWindow!=null){
            dialogWindow.setWindowAnimations(R.style.dialogAnimBottomToTop);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_txt:
                //取消
                dismiss();
                break;

            case R.id.ok_txt:
                //确定
                if(mSelectListener!=null){
                    mSelectListener.onLogoutSelected();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window dialogWindow = getWindow();
        if(dialogWindow!=null){
            //设置宽度全屏
            Display display=dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams=dialogWindow.getAttributes();
            // The width is set to the full display width in pixels; the change only reaches the
            // window through the setAttributes call that follows.
            layoutParams.width=display.getWidth();
            dialogWindow.setAttributes(layoutParams);
        }
    }

    private void setDialogTheme() {
        Window window = getWindow();
        if(window!=null){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Colour 0 is fully transparent, so only the layout's own background shows, while
            // FLAG_DIM_BEHIND darkens the screen behind the dialog.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            //设置窗口显示在最底部
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 设置标题
     * @param title
     */
    public void setDialogTitle(String title) {
        // Only usable after construction, since mTitleTxt is looked up in initView.
        mTitleTxt.setText(title);
    }

    /**
     * 退出登陆的选择项
     */
    public interface OnLogoutListener{
        /**
         * 确认按钮被点击了
         */
        void onLogoutSelected();
    }
}
