/*
 * Form for setting a password with two input fields. Every text change in either field sends both
 * current texts to SetPwdPresenter.checkPwd, and handleConfirmPwd runs when the confirm button is
 * tapped. The presenter drives the screen back through ISetPwdView: it enables or disables the
 * confirm button, shows mismatch, rule or free-text error messages, and reports success. On
 * success the activity shows a toast and goes back.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.merchant.presenter.SetPwdPresenter;
import com.garvavan.merchant.module.merchant.view.ISetPwdView;
import com.garvavan.merchant.utils.HideUtil;

public class SetPwdActivity extends AppBaseActivity<SetPwdPresenter,ISetPwdView> implements ISetPwdView, InputWithClearEditText.OnEditorAfterTextListener {

    @BindView(R.id.forget_reset_first_edit)
    InputWithClearEditText mForgetResetFirstEdit;
    @BindView(R.id.forget_reset_second_edit)
    InputWithClearEditText mForgetResetSecondEdit;
    @BindView(R.id.forget_code_error_txt)
    TextView mForgetCodeErrorTxt;
    @BindView(R.id.forget_phone_next_txt)
    TextView mForgetPhoneNextTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        // Called after ButterKnife.bind and before initView, like the other setup steps that
        // depend on the bound views.
        HideUtil.init(this);
        initView();
    }

    @Override
    public void setConfirmTxtStatus(boolean status) {
        mForgetPhoneNextTxt.setEnabled(status);
    }

    @Override
    public void showPwdNotSameTip() {
        // Both fixed tips set the red color before the text. showLocalError below sets only the
        // text, so it keeps whatever color was last set.
        mForgetCodeErrorTxt.setTextColor(ContextCompat.getColor(this,R.color.color_FF4343));
        mForgetCodeErrorTxt.setText(getString(R.string.forget_reset_same_not_title));
    }

    @Override
    public void showPwdMatchErrorTip() {
        mForgetCodeErrorTxt.setTextColor(ContextCompat.getColor(this,R.color.color_FF4343));
        mForgetCodeErrorTxt.setText(getString(R.string.forget_reset_rule_error_title));
    }

    @Override
    public void showLocalError(String errorText) {
        mForgetCodeErrorTxt.setText(errorText);
    }

    @Override
    public void handleSetSuccess() {
        showToast(R.string.setting_set_pwd_success_title);
        // Leaves the screen the same way the Back key would, right after the success toast.
        onBackPressed();
    }

    @OnClick(R.id.forget_phone_next_txt)
    public void onConfirmClick() {
        // The presenter always receives both fields, even though only a tap started this call.
        mPresenter.handleConfirmPwd(mForgetResetFirstEdit.getText(),mForgetResetSecondEdit.getText());
    }

    /**
     * Both fields share this listener, so an edit in either one re-checks the pair together, e.g.
     * fixing the second field can clear a mismatch that the first field caused.
     */
    @Override
    public void editorAfterTextChanged(Editable s) {
        mPresenter.checkPwd(mForgetResetFirstEdit.getText(),mForgetResetSecondEdit.getText());
    }

    @Override
    protected Class<SetPwdPresenter> getPresenterClass() {
        return SetPwdPresenter.class;
    }

    @Override
    protected Class<ISetPwdView> getViewClass() {
        return ISetPwdView.class;
    }

    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        showTitle(R.string.setting_set_pwd_title);
        // The listeners are attached only after binding, so these fields are non-null here.
        mForgetResetFirstEdit.setAfterTextChangeListener(this);
        mForgetResetSecondEdit.setAfterTextChangeListener(this);
    }
}
