/*
 * Second step of a password reset: two password fields and a confirm button. Every edit to either
 * field resets the tip line and asks the presenter to check both values, and confirming hands both
 * values to the presenter. The presenter answers through the IResetPwdView methods, which enable
 * the button or show an error in the shared tip line. A successful reset is passed on to whoever
 * registered an OnResetSuccessListener. setPhone and resetInputPage let the host prepare the page
 * before it is shown again.
 */
package com.garvavan.merchant.module.login.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.login.presenter.ResetPwdPresenter;
import com.garvavan.merchant.module.login.view.IResetPwdView;

/**
 * 重置密码
 */
public class ResetPwdFragment extends AppBaseFragment<ResetPwdPresenter, IResetPwdView>
        implements IResetPwdView {

    @BindView(R.id.forget_reset_first_edit)
    InputWithClearEditText mForgetResetFirstEdit;
    @BindView(R.id.forget_reset_second_edit)
    InputWithClearEditText mForgetResetSecondEdit;
    @BindView(R.id.forget_code_error_txt)
    TextView mForgetCodeErrorTxt;
    @BindView(R.id.forget_phone_next_txt)
    TextView mForgetPhoneNextTxt;

    @BindView(R.id.first_line_view)
    View mFirstLineView;
    @BindView(R.id.second_line_view)
    View mSecondLineView;

    /**
     * Optional. When it is unset, handleResetSuccess does nothing.
     */
    private OnResetSuccessListener mResetSuccessListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pwd, container, false);
        // Binding must happen before initView, because initView adds listeners to the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void setConfirmTxtStatus(boolean enable) {
        mForgetPhoneNextTxt.setEnabled(enable);
    }

    @Override
    public void showPwdNotSameTip() {
        // getString needs an attached fragment and throws otherwise, so a tip that arrives after
        // the fragment detaches is dropped.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        setTextTip(true, getString(R.string.forget_reset_same_not_title));
    }

    @Override
    public void showPwdMatchErrorTip() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        setTextTip(true, getString(R.string.forget_reset_rule_error_title));
    }

    @Override
    public void showLocalError(String content) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        setTextTip(true, content);
    }

    @Override
    public void handleResetSuccess() {
        if (mResetSuccessListener != null) {
            mResetSuccessListener.onResetSuccess();
        }
    }

    @OnClick(R.id.forget_phone_next_txt)
    public void onConfirmClick() {
        // Both raw field values go to the presenter, which judges whether they are empty or
        // mismatched.
        mPresenter.handleConfirmPwd(mForgetResetFirstEdit.getText(),
                mForgetResetSecondEdit.getText());
    }

    /**
     * 设置
     * @param successListener 重置成功回调
     */
    public void setResetSuccessListener(OnResetSuccessListener successListener){
        mResetSuccessListener = successListener;
    }

    /**
     * 重置输入
     */
    public void resetInputPage(){
        // Clears both entries and restores the neutral tip. The views must already be bound, so
        // call this only after the view is created.
        mForgetResetFirstEdit.setText("");
        mForgetResetSecondEdit.setText("");
        setTextTip(false, getString(R.string.forget_reset_tip_title));
    }

    /**
     * 设置手机号
     * @param phone 手机号
     */
    public void setPhone(String phone){
        // The phone is kept in the presenter rather than in this fragment.
        mPresenter.setPhone(phone);
    }

    private void initView(){
        // Each field's listener passes its own fresh text plus the other field's current text, so
        // the check sees both values after any edit.
        mForgetResetFirstEdit.setTextAndFocusListener(new InputWithClearEditText.OnTextAndFocusChangeListener() {
            @Override
            public void onTextChanged(Editable editable) {
                // 重置提示
                setTextTip(false, getString(R.string.forget_reset_tip_title));
                // 检查密码
                mPresenter.checkPwd(editable.toString(), mForgetResetSecondEdit.getText());
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                // Focus only recolors the underline: the highlight color while focused, the
                // neutral color otherwise.
                mFirstLineView.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.color_D2E6FF : R.color.color_F5F5F5));
            }
        });
        mForgetResetSecondEdit.setTextAndFocusListener(new InputWithClearEditText.OnTextAndFocusChangeListener() {
            @Override
            public void onTextChanged(Editable editable) {
                // 重置提示
                setTextTip(false, getString(R.string.forget_reset_tip_title));
                // 检查密码
                mPresenter.checkPwd(mForgetResetFirstEdit.getText(), editable.toString());
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                mSecondLineView.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.color_D2E6FF : R.color.color_F5F5F5));
            }
        });
    }

    /**
     * isError selects the error text color, and false gives the normal tip color. This method
     * makes no attach check of its own, so the view callbacks guard before calling it.
     */
    private void setTextTip(boolean isError, String content){
        mForgetCodeErrorTxt.setText(content);
        mForgetCodeErrorTxt.setTextColor(ContextCompat.getColor(getActivity(),
                        isError ? R.color.color_E02323 : R.color.color_999999));
    }

    @Override
    protected Class<ResetPwdPresenter> getPresenterClass() {
        return ResetPwdPresenter.class;
    }

    @Override
    protected Class<IResetPwdView> getViewClass() {
        return IResetPwdView.class;
    }

    /**
     * Implemented by the host so it can react when the presenter reports a successful reset.
     */
    public interface OnResetSuccessListener{
        void onResetSuccess();
    }
}
