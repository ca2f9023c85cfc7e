/*
 * Drives the phone-number step of the same flow. Each edit of the phone field resets the hint to
 * grey and hands the trimmed number to VerifyPhonePresenter, which can toggle the next button
 * through setNextEnable or show errors through showPhoneErrorTip. The next button and the
 * keyboard's next action both call onNextClick, which asks the presenter to check the number. On
 * success, handleSendSmsSuccess passes the entered number to the registered
 * OnNextStepClickListener. Focus changes switch the underline between two colors.
 */
package com.garvavan.merchant.module.login.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.login.presenter.VerifyPhonePresenter;
import com.garvavan.merchant.module.login.view.IVerifyPhoneView;

public class VerifyPhoneFragment extends AppBaseFragment<VerifyPhonePresenter, IVerifyPhoneView>
        implements IVerifyPhoneView, TextView.OnEditorActionListener, InputWithClearEditText.OnTextAndFocusChangeListener {
    @BindView(R.id.forget_phone_edit)
    InputWithClearEditText mForgetPhoneEdit;
    @BindView(R.id.forget_phone_error_txt)
    TextView mForgetPhoneErrorTxt;
    @BindView(R.id.forget_phone_next_txt)
    TextView mForgetPhoneNextTxt;
    @BindView(R.id.line_view)
    View mLineView;

    /**
     * Null until setListener is called; with none set, a successful send does not advance the
     * flow.
     */
    private OnNextStepClickListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone, container, false);
        ButterKnife.bind(this, view);
        this.initView();
        return view;
    }

    @Override
    public void showPhoneErrorTip(boolean empty, String msg) {
        // When empty is true, the fixed login_phone_error_tip_title string replaces msg, so msg is
        // unused in that case.
        String resultMsg = empty ? getString(R.string.login_phone_error_tip_title) : msg;
        this.setTextTip(true, resultMsg);
    }

    @Override
    public void setNextEnable(boolean enable) {
        mForgetPhoneNextTxt.setEnabled(enable);
    }

    @Override
    public void handleSendSmsSuccess() {
        if (null != mListener) {
            mListener.onNextToCodeFragment(mForgetPhoneEdit.getText());
        }
    }

    /**
     * 设置进入下一步回调事件
     *
     * @param listener 事件
     */
    public void setListener(OnNextStepClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onTextChanged(Editable s) {
        //手机号码修改更新错误提示和绑定
        this.setTextTip(false, getString(R.string.forget_phone_tip_title));
        // Trimming keeps leading and trailing spaces from ever reaching the presenter.
        mPresenter.handlePhoneChange(s.toString().trim());
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        // Toggles the underline color with focus so the active field is marked, and needs an
        // attached activity for the color lookup.
        mLineView.setBackgroundColor(ContextCompat.getColor(getActivity(), gainFocus ? R.color.color_D2E6FF : R.color.color_F5F5F5));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_NEXT submits the number.
        if (EditorInfo.IME_ACTION_NEXT == actionId) {
            this.onNextClick();
        }
        // Returning true for every action consumes them all, so the keyboard's default handling
        // never runs, even for actions other than next.
        return true;
    }

    @OnClick(R.id.forget_phone_next_txt)
    public void onNextClick() {
        //手机号码判断
        mPresenter.handlePhoneNext(mForgetPhoneEdit.getText());
    }

    /**
     * 重置错误状态
     */
    public void resetErrorStatus() {
        // Restores the same grey hint that onTextChanged sets, letting a host clear a red error
        // without an edit.
        setTextTip(false, getString(R.string.forget_phone_tip_title));
    }

    /**
     * 初始化输入监听事件
     */
    private void initView() {
        // Both hooks are registered here because the binding class attaches only the click
        // handler.
        mForgetPhoneEdit.setTextAndFocusListener(this);
        mForgetPhoneEdit.setOnEditorActionListener(this);
    }

    /**
     * 设置提示状态
     *
     * @param error 是否错误状态
     * @param tip   提示
     */
    private void setTextTip(boolean error, String tip) {
        mForgetPhoneErrorTxt.setText(tip);
        // Error state uses color_E02323 and normal state color_999999, the same pair
        // VerifyCodeFragment uses for its tip.
        mForgetPhoneErrorTxt.setTextColor(ContextCompat.getColor(getActivity(), error ? R.color.color_E02323 : R.color.color_999999));
    }

    /**
     * Implemented by the host to open the code step with the phone number as entered.
     */
    public interface OnNextStepClickListener {
        /**
         * 进入验证码输入
         *
         * @param txt 手机号码输入
         */
        void onNextToCodeFragment(String txt);
    }

    @Override
    protected Class<VerifyPhonePresenter> getPresenterClass() {
        return VerifyPhonePresenter.class;
    }

    @Override
    protected Class<IVerifyPhoneView> getViewClass() {
        return IVerifyPhoneView.class;
    }
}
