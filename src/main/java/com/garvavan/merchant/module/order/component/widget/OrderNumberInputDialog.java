/*
 * Shows a full-width dialog with no title where the user types a six-character order number into a
 * code field, with a confirm button and a close icon. The caller sets the order bean and the
 * listener; each show() clears the field and the error text, disables confirm, and asks for the
 * keyboard 500 ms later. Confirm passes the typed text and the stored bean to the listener without
 * closing the dialog, so the caller can either dismiss it or call setErrorMsg. The close icon and
 * dismiss() both hide the soft keyboard before the window goes.
 */
package com.garvavan.merchant.module.order.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.handler.WeakHandler;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.VerificationCodeEditText;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;

/**
 * Description: 订单抽奖号输入弹窗
 */

public class OrderNumberInputDialog extends Dialog implements View.OnClickListener, VerificationCodeEditText.VerificationAction.OnVerificationCodeChangedListener {

    /**
     * Receives the entered text and the bean from setOrderBean, which is null if setOrderBean was
     * never called.
     */
    public interface OrderNumConfirmListener {
        /**
         * 抽奖号确定时的回调
         * @param numStr 抽奖号
         * @param bean OrderBean
         */
        void onOrderNumConfirm(String numStr, OrderBean bean);
    }

    /**
     * The confirm button is enabled only when the input has exactly this many characters.
     */
    private static final int MAX_LENGTH = 6;

    /**
     * Used by hideSystemKeyboard to look up the input method service, where the other methods use
     * getContext().
     */
    private Context mContext;

    // 验证码输入框
    private VerificationCodeEditText mCodeEditText;
    // 确定按钮
    private TextView mConfirmTxt;
    // 错误提示
    private TextView mErrorTxt;

    /**
     * Not read by the dialog itself; it is only handed back in the confirm callback.
     */
    private OrderBean mOrderBean;
    private OrderNumConfirmListener mListener;


    /**
     * 事件监听器
     * @param listener
     */
    public void setListener(OrderNumConfirmListener listener) {
        mListener = listener;
    }

    public OrderNumberInputDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature inside setDialogTheme has to run before setContentView in initView,
        // so this order must stay.
        setDialogTheme();
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setContentView(R.layout.dialog_order_num_input);
        // Touching outside does not close the dialog, so it closes through the close icon, the
        // back key or the caller.
        setCanceledOnTouchOutside(false);

        mCodeEditText = (VerificationCodeEditText) findViewById(R.id.order_num_code_edit);
        mErrorTxt = (TextView)findViewById(R.id.order_num_error_tip_txt);
        mConfirmTxt = (TextView)findViewById(R.id.order_num_confirm_txt);
        ImageView closeImg = (ImageView)findViewById(R.id.order_num_close_Img);

        // Every text change goes to onVerCodeChanged, which sets whether confirm is enabled.
        mCodeEditText.setTextChangeListener(this);
        mConfirmTxt.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    public void setOrderBean(OrderBean bean) {
        mOrderBean = bean;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorTxt.setText(errorMsg);
    }

    @Override
    public void show() {
        super.show();
        // Clears input left from an earlier showing; onVerCodeChanged ignores empty text, so the
        // setEnabled(false) two lines down is what disables confirm.
        mCodeEditText.setText("");
        mErrorTxt.setText("");
        mConfirmTxt.setEnabled(false);
        // 延时显示键盘
        WeakHandler weakHandler = new WeakHandler();
        // Each call to show() makes a new handler and posts its own keyboard request 500 ms after
        // the window is shown.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard();
            }
        }, 500);
    }

    /**
     * Left empty; enabling confirm is done in onVerCodeChanged instead.
     */
    @Override
    public void onInputCompleted(CharSequence s) {

    }

    @Override
    public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped; any other text enables confirm only at MAX_LENGTH, for example
        // "12345" disables it and "123456" enables it.
        if(!StringUtil.isNull(s.toString())){
            mConfirmTxt.setEnabled(MAX_LENGTH == s.toString().length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_num_close_Img:
                // Hides the keyboard while the focused view still has a window token, before
                // dismiss removes the window.
                hideSystemKeyboard();
                dismiss();
                break;
            case R.id.order_num_confirm_txt:
                if (null != mListener) {
                    // The dialog stays open after confirm; the listener decides whether to dismiss
                    // it or show an error through setErrorMsg.
                    mListener.onOrderNumConfirm(mCodeEditText.getText().toString(), mOrderBean);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only when the focused view is a TextView, such as an EditText;
        // with no focus, view is null, the instanceof check fails and the dialog just closes.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSystemKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() is null when nothing in the window has focus, so the keyboard is
        // hidden only when a focused view can supply a token.
        if (inputMethodManager != null && getCurrentFocus()!=null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // If showSoftInput() fails, the keyboard is toggled with SHOW_FORCED.
            if (!inputMethodManager.showSoftInput(mCodeEditText, InputMethodManager.SHOW_FORCED)) {
                // toggleSoftInput flips the keyboard's current state, so it opens the keyboard
                // only while the keyboard is hidden; HIDE_IMPLICIT_ONLY applies if the toggle
                // hides it instead.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    private void setDialogTheme() {
        Window window = getWindow();
        if (window != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A fully transparent background means the layout draws the only visible frame, and
            // FLAG_DIM_BEHIND darkens the screen behind the dialog.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Replaces the default dialog width with the full display width in pixels each time
            // the window attaches; the height keeps its current value.
            layoutParams.width = display.getWidth(); //设置宽度
            window.setAttributes(layoutParams);
        }
    }

}
