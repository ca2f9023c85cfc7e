/*
 * Shows the About screen: the installed app version, whether a newer version exists, and a link to
 * the user agreement. initView reads the installed version name and code, shows the name and hands
 * the code to AboutPresenter. The IAboutView methods below update the screen with the results. A
 * tap on the version row goes to the presenter. showUpdateDialog then offers the update, and
 * handleWifiCheckDownload starts VersionUpdateHelper at once on Wi-Fi or asks again on other
 * networks. For a forced update, neither dialog can be closed with the back key and declining
 * exits the app.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.AppInfoUtil;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.NetworkUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.helper.VersionUpdateHelper;
import com.garvavan.merchant.module.main.ui.WebActivity;
import com.garvavan.merchant.module.merchant.presenter.AboutPresenter;
import com.garvavan.merchant.module.merchant.view.IAboutView;

public class AboutActivity extends AppBaseActivity<AboutPresenter, IAboutView> implements IAboutView {
    @BindView(R.id.app_version_txt)
    TextView mAppVersionTxt;

    @BindView(R.id.version_update_tag_txt)
    TextView mVersionUpdateTagTxt;

    @BindView(R.id.version_txt)
    TextView mVersionTxt;

    private VersionUpdateHelper mUpdateHelper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. initView must come after binding because it writes to mAppVersionTxt.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void showNewVersion(String newVerName) {
        // The update tag appears together with the new version name.
        mVersionUpdateTagTxt.setVisibility(View.VISIBLE);
        mVersionTxt.setText(getString(R.string.about_version_title, newVerName));
    }

    @Override
    public void showNoNewVersion() {
        // GONE rather than INVISIBLE, so the hidden tag takes up no space.
        mVersionUpdateTagTxt.setVisibility(View.GONE);
        mVersionTxt.setText(R.string.about_version_newest_title);
    }

    @Override
    public void showNoNewVersionTip() {
        showToast(R.string.about_version_newest_title);
    }

    @Override
    public void showUpdateDialog(final VersionBean bean) {
        // Both the negative button label and the back-key behaviour depend on isForceUpdate.
        DialogUtils.commonDialog(this).content(bean.getDepict())
                .title(R.string.main_version_update_title)
                .positiveText(R.string.main_version_update_now_title)
                .negativeText(bean.isForceUpdate() ? R.string.main_version_update_finish_title : R.string.main_version_update_not_now_title)
                .contentGravity(Gravity.LEFT)
                //强制更新时不允许返回关闭对话框
                .canBackDismiss(!bean.isForceUpdate())
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        // The Wi-Fi state is read when the button is tapped, not when the dialog
                        // opened.
                        boolean isWifiConnected = NetworkUtil.isWifiConnected(AboutActivity.this);
                        handleWifiCheckDownload(isWifiConnected, bean);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        // Declining a forced update exits the app instead of only closing the
                        // dialog.
                        if (bean.isForceUpdate()) {
                            exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).build().showDialog(this);
    }

    @OnClick(R.id.user_agreement_layout)
    public void onAgreementClick() {
        Intent intent = new Intent(AboutActivity.this, WebActivity.class);
        // The agreement page URL is passed under the "extra_web_view_url" extra key.
        intent.putExtra("extra_web_view_url", HttpConstant.HTTP_WEB_USER_RULE_URL);
        startActivity(intent);
    }

    @OnClick(R.id.version_layout)
    public void onVersionClick() {
        mPresenter.handleVersionClick();
    }

    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        showTitle(R.string.about_title);

        // Created here so the helper already exists when either dialog starts a download.
        mUpdateHelper = new VersionUpdateHelper(this);
        mAppVersionTxt.setText(getString(R.string.about_app_version_title, AppInfoUtil.getVerName(this, WoMerchantAppInfo.getInstance().getApplicationId())));
        mPresenter.initVersionInfo(AppInfoUtil.getVerCode(this, WoMerchantAppInfo.getInstance().getApplicationId()));
    }

    /**
     * On Wi-Fi the download starts at once. Otherwise a second dialog asks first, and it follows
     * the same force-update rules as showUpdateDialog.
     */
    private void handleWifiCheckDownload(boolean isWifi, final VersionBean bean) {
        if (isWifi) {
            mUpdateHelper.setVersionInfoBean(bean);
            mUpdateHelper.startDownload();
        } else {
            //非wifi网络提示下载
            DialogUtils.commonDialog(this).content(R.string.main_version_update_wifi_title)
                    .negativeText(R.string.common_str_cancel)
                    .positiveText(R.string.common_str_continue)
                    .canBackDismiss(!bean.isForceUpdate())
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            mUpdateHelper.setVersionInfoBean(bean);
                            mUpdateHelper.startDownload();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            if (bean.isForceUpdate()) {
                                exitApp();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).build().showDialog(this);
        }
    }

    /**
     * These two class objects give AppBaseActivity the presenter and view types. mPresenter is
     * used above without ever being assigned in this class.
     */
    @Override
    protected Class<AboutPresenter> getPresenterClass() {
        return AboutPresenter.class;
    }

    @Override
    protected Class<IAboutView> getViewClass() {
        return IAboutView.class;
    }
}
