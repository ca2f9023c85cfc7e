/*
 * Drives the SMS-code step of a phone verification flow. Every edit of the code field goes to
 * VerifyCodePresenter, whose results come back as red error text through showLocalError or as a
 * verify token handed to the registered OnNextStepClickListener. A 60-second CountDownTimer
 * controls the resend button: while it runs, the button shows the remaining seconds and is
 * disabled, and onFinish re-enables it. A resend click asks the presenter to resend, and on
 * success handleResendSmsSuccess clears the field and restarts the countdown. startCountTimer
 * needs onCreateView to have run, because the timer and views are created there.
 */
package com.garvavan.merchant.module.login.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.CountDownTimer;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.VerificationCodeEditText;
import com.garvavan.merchant.module.login.presenter.VerifyCodePresenter;
import com.garvavan.merchant.module.login.view.IVerifyCodeView;

public class VerifyCodeFragment extends AppBaseFragment<VerifyCodePresenter, IVerifyCodeView> implements IVerifyCodeView, VerificationCodeEditText.VerificationAction.OnVerificationCodeChangedListener {
    @BindView(R.id.forget_code_error_txt)
    TextView mForgetCodeErrorTxt;
    @BindView(R.id.forget_phone_next_txt)
    TextView mForgetPhoneNextTxt;
    @BindView(R.id.forget_code_edit)
    VerificationCodeEditText mForgetCodeEdit;

    /**
     * Null until setStepClickListener is called, and without it a successful verification goes
     * nowhere.
     */
    private OnNextStepClickListener mStepClickListener;

    //倒计时计时器
    private CountDownTimer mCountDownTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_code, container, false);
        ButterKnife.bind(this, view);
        this.initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks that would otherwise reach views after they are released; the tick callbacks
        // also check isAdded for the same reason.
        if (null != mCountDownTimer) {
            //释放计时器
            mCountDownTimer.cancel();
        }
    }

    @OnTextChanged(R.id.forget_code_edit)
    public void onCodeEditChanged() {
        // Reached through the bound TextWatcher on every change, including the clear done by
        // resetCodePage, so the presenter also sees an empty string.
        mPresenter.handleCodeChanged(mForgetCodeEdit.getText().toString());
    }

    @Override
    public void onVerCodeChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any change to the code puts the hint back to its grey default, wiping a red message left
        // by showLocalError.
        mForgetCodeErrorTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mForgetCodeErrorTxt.setText(getString(R.string.forget_code_tip_title));
    }

    @Override
    public void showLocalError(String msg) {
        mForgetCodeErrorTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_E02323));
        mForgetCodeErrorTxt.setText(msg);
    }

    @Override
    public void handleCodeVerifySuccess(String verifyToken) {
        // With no listener registered, the token is discarded.
        if (null != mStepClickListener) {
            mStepClickListener.onNextToPwdFragment(verifyToken);
        }
    }

    @Override
    public void handleResendSmsSuccess() {
        this.startCountTimer();
    }

    @Override
    public void onInputCompleted(CharSequence charSequence) {

    }

    /**
     * 设置手机号码
     *
     * @param phone 手机号码
     */
    public void setPhone(String phone) {
        mPresenter.setPhone(phone);
    }

    /**
     * 再次发送验证码
     */
    @OnClick(R.id.forget_phone_next_txt)
    public void onResendCodeClick() {
        mPresenter.resendCode();
    }

    /**
     * 倒计时开启
     */
    public void startCountTimer() {
        // Clearing the field triggers onCodeEditChanged with an empty string, and disabling the
        // button keeps it unclickable until onFinish.
        this.resetCodePage();
        //释放
        mCountDownTimer.cancel();
        // cancel comes first so a countdown still running from an earlier send is stopped before
        // the new one starts.
        mCountDownTimer.start();

        //加载计时器交叉,延时执行键盘输入
        handleEventDelay(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(mForgetCodeEdit);
            }
        }, 500);
    }

    /**
     * 设置回调事件
     *
     * @param clickListener listener
     */
    public void setStepClickListener(OnNextStepClickListener clickListener) {
        mStepClickListener = clickListener;
    }

    /**
     * 初始化计时器和验证码监听事件
     */
    private void initView() {
        // 60 * 1000 ms in total with a 1000 ms step, so the button counts down from about 60
        // seconds, updating once per second.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000);
        mCountDownTimer.setCountDownCallBack(new CountDownTimer.CountDownCallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAdded() && null != getActivity()) {
                    //当前剩余秒数
                    long leaveSecond = millisUntilFinished / 1000;
                    // Integer division truncates. For example, 9500 ms gives 9, which is below 10
                    // and gets common_str_zero prepended, while 42300 ms gives 42 and is shown as
                    // is.
                    if (leaveSecond < 10) {
                        String timeTxt = getString(R.string.common_str_zero) + leaveSecond;
                        setCountTxtStatus(getString(R.string.forget_count_second_show_title, timeTxt), false);
                    } else {
                        //设置text点击事件不可再点击状态
                        String timeTxt = String.valueOf(leaveSecond);
                        setCountTxtStatus(getString(R.string.forget_count_second_show_title, timeTxt), false);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isAdded() && null != getActivity()) {
                    // When the count ends, the button text switches to login_send_code_again_title
                    // and becomes clickable again.
                    setCountTxtStatus(getString(R.string.login_send_code_again_title), true);
                }
            }
        });

        //初始化验证码监听事件
        mForgetCodeEdit.setTextChangeListener(this);
    }

    private void setCountTxtStatus(String title, boolean enable) {
        // Skips the update when the fragment is not attached.
        if (isAdded()) {
            mForgetPhoneNextTxt.setText(title);
            mForgetPhoneNextTxt.setEnabled(enable);
        }
    }

    /**
     * 重置验证码界面
     */
    private void resetCodePage() {
        mForgetPhoneNextTxt.setEnabled(false);
        mForgetCodeEdit.setText("");
    }

    /**
     * Implemented by the host to move on to the password step with the token from a successful
     * verification.
     */
    public interface OnNextStepClickListener {
        /**
         * 进入密码
         *
         * @param verifyToken 验证码token
         */
        void onNextToPwdFragment(String verifyToken);
    }

    /**
     * Supplies the presenter type AppBaseFragment works with, and getViewClass gives the matching
     * view interface.
     */
    @Override
    protected Class<VerifyCodePresenter> getPresenterClass() {
        return VerifyCodePresenter.class;
    }

    @Override
    protected Class<IVerifyCodeView> getViewClass() {
        return IVerifyCodeView.class;
    }
}
