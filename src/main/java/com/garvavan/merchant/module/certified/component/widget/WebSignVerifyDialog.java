/*
 * Shows a dialog for entering an SMS verification code sent to a given phone number, with resend
 * locked behind a 60-second countdown. The constructor sets up the window, views and timer, shows
 * the phone tip and starts the countdown; onAttachedToWindow then sizes the window. A completed
 * code, a resend tap and every dismissal go to one optional OnWebSignEventListener. The caller
 * flags a wrong code with setErrorMsg and restores the tip with resetErrorMsg. Dismissing cancels
 * the countdown and marks it, so the next show starts it again.
 */
package com.garvavan.merchant.module.certified.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.CountDownTimer;
import com.garvavan.merchant.base.widget.VerificationCodeEditText;

/**
 * 验证码对话框
 * 1.点击对话框外部不会关闭
 * 2.验证码输入完毕 自动调用回调接口
 * 3.验证码校验错误，显示错误信息并对提示文本进行抖动动画
 */
public class WebSignVerifyDialog extends Dialog
        implements View.OnClickListener,
        VerificationCodeEditText.VerificationAction.OnVerificationCodeChangedListener{

    private TextView mTitleTxt;
    private TextView mPhoneTipTxt;
    private TextView mResendTxt;
    private VerificationCodeEditText mCodeEditText;

    /**
     * Created once in the constructor and reused: initData starts it, show restarts it after a
     * dismissal, and resetTimer restarts it on request.
     */
    private CountDownTimer mCountDownTimer;
    /* 对话框关闭时倒计时被取消，再次显示时重新开始 */
    private boolean mTimerCancelled;
    /* 手机号 */
    private String mPhone;
    /* 用于计算对话框宽度 */
    private DisplayMetrics mDisplayMetric;

    public interface OnWebSignEventListener {
        void codeFinish(String code);

        void resend();

        void dismiss();
    }

    private OnWebSignEventListener mOnWebSignEventListener;

    /**
     * requestWindowFeature runs before setContentView, the order Android requires. The display
     * metrics are kept because onAttachedToWindow needs them to size the window.
     */
    public WebSignVerifyDialog(@NonNull Context context, String phone) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null != getWindow()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mDisplayMetric = context.getResources().getDisplayMetrics();

        setContentView(R.layout.dialog_web_sign_verify);
        setCanceledOnTouchOutside(false);

        initSetting();
        initView();
        initTimer();

        initData(phone);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window win = getWindow();
        if (null != win) {
            WindowManager.LayoutParams p = win.getAttributes();
            // Uses the shorter screen side, so the width is the same in portrait and landscape:
            // for 1080×1920 pixels, 1080 × 0.81 = 874.8, truncated to 874.
            int minValue = Math.min(mDisplayMetric.widthPixels, mDisplayMetric.heightPixels);
            p.width = (int) (minValue * 0.81f);
            win.setAttributes(p);
        }
    }

    private void initSetting() {
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        ImageView closeImg = findViewById(R.id.dialog_web_sign_close_img);
        mTitleTxt = findViewById(R.id.dialog_web_sign_title_txt);
        mPhoneTipTxt = findViewById(R.id.dialog_web_sign_phone_txt);
        mCodeEditText = findViewById(R.id.dialog_web_sign_code_edit);
        mResendTxt = findViewById(R.id.dialog_web_sign_resend_txt);

        closeImg.setOnClickListener(this);
        mResendTxt.setOnClickListener(this);
        mCodeEditText.setTextChangeListener(this);
    }

    private void initTimer() {
        mCountDownTimer = new CountDownTimer(60000, 1000);
        mCountDownTimer.setCountDownCallBack(new CountDownTimer.CountDownCallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45,900 ms left shows as 45 seconds;
                // while counting, resend is disabled and greyed.
                long sec = millisUntilFinished / 1000;
                setCountTxtStatus(getContext().getString(R.string.web_sign_sms_code_dialog_resend_wait, sec), false);
            }

            @Override
            public void onFinish() {
                // Re-enables resend; setCountTxtStatus replaces the text passed here with the
                // resend string.
                setCountTxtStatus(getContext().getString(R.string.login_send_code_again_title), true);
            }
        });
    }

    private void initData(String phone) {
        mPhone = phone;
        mPhoneTipTxt.setText(String.format(getContext().getString(R.string.web_sign_sms_code_phone_tip), mPhone));
        mCountDownTimer.start();
    }

    private void setCountTxtStatus(String text, boolean isEnable) {
        // When enabled, the given text is replaced by the resend string, so a caller's text only
        // shows in the disabled, counting state.
        text = isEnable ? getContext().getString(R.string.web_sign_sms_code_dialog_resend) : text;
        mResendTxt.setText(text);
        mResendTxt.setEnabled(isEnable);
        mResendTxt.setTextColor(ContextCompat.getColor(getContext(), isEnable ? R.color.color_4C92F2 : R.color.color_CCCCCC));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_web_sign_close_img: {
                dismiss();
                break;
            }
            case R.id.dialog_web_sign_resend_txt: {
                // Clears any partly typed code before the listener is asked to resend. The
                // countdown does not restart here, only through resetTimer or a later show.
                mCodeEditText.setText("");
                if (null != mOnWebSignEventListener) {
                    mOnWebSignEventListener.resend();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The first show needs no restart because initData already started the countdown; only
        // dismiss sets this flag.
        if (mTimerCancelled && null != mCountDownTimer) {
            mTimerCancelled = false;
            mCountDownTimer.start();
        }
        if (null != getWindow()) {
            // Keeps the soft keyboard shown while the dialog is open.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal, from the close button or elsewhere, notifies the listener, stops a
        // running shake and the countdown, and hides the keyboard.
        super.dismiss();
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mTimerCancelled = true;
        }
        if (null != mOnWebSignEventListener) {
            mOnWebSignEventListener.dismiss();
        }
        if (null != mTranslateAnimation) {
            mTranslateAnimation.cancel();
        }
        if (null != getWindow()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void onInputCompleted(CharSequence verCode) {
        if (null != mOnWebSignEventListener) {
            // Passes the full code as a String; the caller judges it and may answer with
            // setErrorMsg.
            mOnWebSignEventListener.codeFinish(verCode.toString());
        }
    }

    @Override
    public void onVerCodeChanged(CharSequence verCode, int start, int before, int count) {
    }

    public void setTitleTxt(String title) {
        mTitleTxt.setText(title);
    }

    public void setTitleTxt(int titleId) {
        mTitleTxt.setText(getContext().getString(titleId));
    }

    public void setOnWebSignEventListener(OnWebSignEventListener onWebSignEventListener) {
        mOnWebSignEventListener = onWebSignEventListener;
    }

    /**
     * Built on the first error and reused after that; dismiss cancels it only if it has been
     * created.
     */
    private Animation mTranslateAnimation;

    public void setErrorMsg(String error) {
        mPhoneTipTxt.setText(error);
        mPhoneTipTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_D0021B));
        if (null == mTranslateAnimation) {
            // Moves the tip horizontally between -10 and +10 pixels; CycleInterpolator(3) makes
            // this three back-and-forth swings within the 300 ms duration.
            mTranslateAnimation = new TranslateAnimation(-10, 10, 0, 0);
            mTranslateAnimation.setInterpolator(new CycleInterpolator(3));
            mTranslateAnimation.setDuration(300);
        }
        mPhoneTipTxt.startAnimation(mTranslateAnimation);
    }

    public void resetErrorMsg() {
        // Rebuilds the same phone tip as initData and restores the normal text color; a shake
        // already running is not stopped.
        mPhoneTipTxt.setText(String.format(getContext().getString(R.string.web_sign_sms_code_phone_tip), mPhone));
        mPhoneTipTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
    }

    public void resetTimer() {
        if (null != mCountDownTimer) {
            // Cancel, then start, so the countdown begins again from its full span even if it was
            // partway through.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }
}
