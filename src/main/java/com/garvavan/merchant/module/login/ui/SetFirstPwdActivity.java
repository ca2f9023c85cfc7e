/*
 * First-time password page: the user types a password twice and presses OK, and the presenter
 * validates the pair. The presenter answers through the ISetFirstPwdView methods, which show a
 * toast for each problem or for success. After the password step, or after the user confirms
 * skipping it, the presenter picks one of three next screens, and each navigation method finishes
 * this activity. Edits are not checked as they are typed; validation happens only when OK is
 * pressed.
 */
package com.garvavan.merchant.module.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.certified.ui.ApplyShopActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.login.presenter.SetFirstPwdPresenter;
import com.garvavan.merchant.module.login.view.ISetFirstPwdView;
import com.garvavan.merchant.module.main.ui.MainActivity;

/**
 * 首次设置密码页面
 */
public class SetFirstPwdActivity extends AppBaseActivity<SetFirstPwdPresenter, ISetFirstPwdView>
        implements ISetFirstPwdView {

    @BindView(R.id.set_pwd_first_edit)
    InputWithClearEditText mSetPwdFirstEdit;
    @BindView(R.id.set_pwd_second_edit)
    InputWithClearEditText mSetPwdSecondEdit;
    @BindView(R.id.first_line_view)
    View mFirstLineView;
    @BindView(R.id.second_line_view)
    View mSecondLineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields up in it.
        setContentView(R.layout.activity_set_first_pwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void handleToNewUserGuide() {
        startActivity(new Intent(this, ApplyShopActivity.class));
        // finish removes this page from the back stack, so pressing Back on the next screen does
        // not return here.
        finish();
    }

    @Override
    public void handleToInformationEdit() {
        Intent intent = new Intent(this, CertifiedActivity.class);
        // Only CertifiedActivity gets an extra, extra_enter_channel set to 1. The other two
        // targets are started without extras.
        intent.putExtra("extra_enter_channel", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleToMainPage() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showSetPwdSuccess() {
        showToast(R.string.forget_reset_success_tip_title);
    }

    @Override
    public void showPwdNotSameTip() {
        showToast(getString(R.string.forget_reset_same_not_title));
    }

    @Override
    public void showPwdMatchErrorTip() {
        showToast(getString(R.string.forget_reset_rule_error_title));
    }

    @Override
    public void showFirstPwdEmpty() {
        showToast(getString(R.string.forget_reset_first_tip_title));
    }

    @Override
    public void showSecondPwdEmpty() {
        showToast(getString(R.string.forget_reset_second_tip_title));
    }

    @OnClick(R.id.set_pwd_ok_txt)
    public void onSetPwdOkTxt(){
        // Passes both raw entries, and the presenter decides which tip, if any, applies: empty,
        // mismatch or rule error.
        mPresenter.handleSetPwd(mSetPwdFirstEdit.getText(), mSetPwdSecondEdit.getText());
    }

    @OnClick(R.id.set_pwd_not_txt)
    public void onSetCancelClick(){
        // Skipping asks for confirmation first, and only the positive button moves on.
        DialogUtils.commonDialog(this)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.forget_reset_cancel_title)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        // super keeps CommonDialog's default positive handling before the
                        // presenter continues the login without the entered passwords.
                        super.onPositive(dialog);
                        mPresenter.handleLoginComplete();
                    }
                }).build().show();
    }

    private void initView(){
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        // 设置焦点监听
        mSetPwdFirstEdit.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mFirstLineView.setBackgroundColor(hasFocus ?
                        ContextCompat.getColor(SetFirstPwdActivity.this,R.color.color_3083FF) :
                        ContextCompat.getColor(SetFirstPwdActivity.this,R.color.color_F5F5F5));
            }
        });
        mSetPwdSecondEdit.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mSecondLineView.setBackgroundColor(hasFocus ?
                        ContextCompat.getColor(SetFirstPwdActivity.this,R.color.color_3083FF) :
                        ContextCompat.getColor(SetFirstPwdActivity.this,R.color.color_F5F5F5));
            }
        });
    }

    /**
     * Tells the base activity which presenter type to use. It must match the class's generic
     * parameter.
     */
    @Override
    protected Class<SetFirstPwdPresenter> getPresenterClass() {
        return SetFirstPwdPresenter.class;
    }

    @Override
    protected Class<ISetFirstPwdView> getViewClass() {
        return ISetFirstPwdView.class;
    }
}
