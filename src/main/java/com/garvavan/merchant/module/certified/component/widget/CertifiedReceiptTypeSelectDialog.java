/*
 * Bottom-anchored, full-width dialog offering two receipt options plus cancel. The window theme is
 * applied before the content is set, and the width is stretched to the display once the window
 * attaches. Any tap dismisses the dialog before the listener learns which option was chosen.
 */
package com.garvavan.merchant.module.certified.component.widget;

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
 * 收款方式选择弹窗
 */
public class CertifiedReceiptTypeSelectDialog extends Dialog implements View.OnClickListener {
    //收款方式选择回调
    private OnLogoutListener mSelectListener;

    public CertifiedReceiptTypeSelectDialog(@NonNull Context context) {
        super(context);
        // setDialogTheme must run first, because requestWindowFeature only works before
        // setContentView is called in initView.
        setDialogTheme();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_certified_receipt_type_select);
        TextView alipayTxt = findViewById(R.id.alipay_txt);
        TextView bankCardTxt = findViewById(R.id.bank_card_txt);
        TextView cancelTxt = findViewById(R.id.cancel_txt);
        alipayTxt.setOnClickListener(this);
        bankCardTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialogAnimBottomToTop);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses the dialog; cancel has no case, so it only closes it.
        dismiss();
        switch (v.getId()) {
            case R.id.alipay_txt:
                if (mSelectListener != null) {
                    mSelectListener.onAlipaySelected();
                }
                break;
            case R.id.bank_card_txt:
                if (mSelectListener != null) {
                    mSelectListener.onBankCardSelected();
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            //将dialog宽度设置为屏幕的宽度
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Sets the window width to the full display width so the sheet spans the screen.
            p.width = d.getWidth();
            dialogWindow.setAttributes(p);
        }
    }

    private void setDialogTheme() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // 去掉Dialog的默认标题
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置窗口背景为透明
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            // 设置窗口后面的内容变暗
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 设置窗口显示位置
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
    }

    public void setSelectListener(OnLogoutListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * Either callback runs after the dialog is dismissed; cancel fires no callback at all.
     */
    public interface OnLogoutListener {
        void onAlipaySelected();

        void onBankCardSelected();
    }
}
