/*
 * Settings screen. On create it binds the voice switch and shows its state from the "0xff04"
 * preference. Toggling the switch writes the inverse of its checked state back to that key, so
 * true means the switch is unchecked. The contact row dials the support number after a confirm
 * dialog. The about and password rows open their screens. Logout goes through a reusable dialog
 * whose selection calls the presenter's handleLogout and then logoutToLogin.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.merchant.component.widget.LogoutDialog;
import com.garvavan.merchant.module.merchant.presenter.SettingPresenter;
import com.garvavan.merchant.module.merchant.view.ISettingView;

/**
 * @description 设置界面
 */
public class SettingActivity extends AppBaseActivity<SettingPresenter, ISettingView>
        implements ISettingView, CompoundButton.OnCheckedChangeListener, LogoutDialog.OnLogoutListener  {

    /**
     * Bound by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.setting_voice_btn)
    SwitchButton mSettingVoiceBtn;

    /**
     * Created on the first logout click and reused after that.
     */
    private LogoutDialog mLogoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView so the ids exist, and initView needs
        // mSettingVoiceBtn bound.
        ButterKnife.bind(this);
        this.initView();
    }

    /**
     * Example: the user switches voice on, so isChecked is true, the key stores false, and
     * handleVoiceSwitch(false) paints the blue back color.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // the preference stores whether the voice is switched off
        if (isChecked) {
            SharePrefUtil.saveInfoToPref("0xff04", false);
        } else {
            SharePrefUtil.saveInfoToPref("0xff04", true);
        }
        // handleVoiceSwitch sets checked to the same value the switch already has; its visible
        // effect here is the back color.
        this.handleVoiceSwitch(!isChecked);
    }

    @Override
    protected Class<SettingPresenter> getPresenterClass() {
        return SettingPresenter.class;
    }

    @Override
    protected Class<ISettingView> getViewClass() {
        return ISettingView.class;
    }

    @OnClick(R.id.setting_contact_layout)
    public void onContactClick() {
        // The same string resource is the dialog text and the number dialed on the positive
        // button.
        DialogUtils.commonDialog(this).content(R.string.about_phone_content_title)
                .positiveText(R.string.setting_call_title)
                .negativeText(R.string.common_str_cancel)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        String phoneNum = getString(R.string.about_phone_content_title);
                        // Hyphens are stripped before building the URI, e.g. "12-34" becomes
                        // "tel:1234". ACTION_DIAL only opens the dialer with the number filled in.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum.replaceAll("-", "")));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .showDialog(this);
    }

    @OnClick(R.id.setting_about_layout)
    public void onAboutClick() {
        this.startActivity(new Intent(SettingActivity.this, AboutActivity.class));
    }

    @Override
    public void onLogoutSelected() {
        // The presenter's logout handling runs before navigating to login.
        this.mPresenter.handleLogout();
        this.logoutToLogin();
    }

    @OnClick(R.id.setting_logout_txt)
    public void onLogoutClick() {
        // The listener is attached only when the dialog is created, so it is set once.
        if (this.mLogoutDialog == null) {
            this.mLogoutDialog = new LogoutDialog(this);
            this.mLogoutDialog.setSelectListener(this);
        }
        this.mLogoutDialog.show();
    }

    @OnClick(R.id.setting_pwd_layout)
    public void onSetPwdClick() {
        startActivity(new Intent(SettingActivity.this, SetPwdActivity.class));
    }

    private void initView() {
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        this.showTitle(R.string.setting_title);
        this.mSettingVoiceBtn.setOnCheckedChangeListener(this);
        // A missing key defaults to false, so on first launch the switch shows checked with the
        // blue color.
        boolean isOff = SharePrefUtil.getInfoFromPref("0xff04", false);
        this.handleVoiceSwitch(isOff);
    }

    /**
     * isOff true gives the gray back color and an unchecked switch; false gives blue and checked.
     */
    private void handleVoiceSwitch(boolean isOff) {
        this.mSettingVoiceBtn.setBackColorRes(isOff ? R.color.color_CCCCCC : R.color.color_4C92F2);
        this.mSettingVoiceBtn.setChecked(!isOff);
    }
}
