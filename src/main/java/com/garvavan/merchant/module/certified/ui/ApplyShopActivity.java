/*
 * Hosts the in-app apply-for-shop web page. onCreate binds the views, builds a WoWebView in code
 * inside the layout container, hooks its page and progress callbacks to the progress bar, loads
 * the fixed apply URL and only then registers on RxBus. Bus events close the page when
 * certification succeeds or a login-without-main event arrives, and pass version updates to the
 * presenter. The logout text opens a reusable LogoutDialog; confirming it logs out through the
 * presenter and moves to LoginActivity. The start text opens CertifiedActivity, and onDestroy
 * unregisters from the bus and releases the dialog, web view and register helper.
 */
package com.garvavan.merchant.module.certified.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebViewClient;
import com.garvavan.commonlib.utils.jsbridge.DefaultHandler;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.module.certified.component.event.CertifiedSuccessEvent;
import com.garvavan.merchant.module.certified.presenter.ApplyShopPresenter;
import com.garvavan.merchant.module.certified.view.IApplyShopView;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.helper.VersionUpdateHelper;
import com.garvavan.merchant.module.main.model.helper.WebRegisterHelper;
import com.garvavan.merchant.module.merchant.component.widget.LogoutDialog;

/**
 * app申请开店页面
 *
 */

public class ApplyShopActivity extends AppBaseActivity<ApplyShopPresenter, IApplyShopView> implements IApplyShopView, LogoutDialog.OnLogoutListener {
    @BindView(R.id.apply_shop_logout_txt)
    TextView mApplyShopLogoutTxt;
    @BindView(R.id.apply_shop_title_txt)
    TextView mApplyShopTitleTxt;
    @BindView(R.id.web_progress_bar)
    ProgressBar mWebProgressBar;
    @BindView(R.id.web_view_layout)
    FrameLayout mWebViewLayout;

    /**
     * Built in initWebView rather than bound from the layout, so it is null until then; onDestroy
     * checks it for that reason.
     */
    private WoWebView mWebView;
    /**
     * Created on the first logout click and reused after that; stays null if logout is never
     * tapped.
     */
    private LogoutDialog mLogoutDialog;
    private VersionUpdateHelper mUpdateHelper;

    /**
     * Tied to mWebView in initWebView and released in onDestroy.
     */
    private WebRegisterHelper mRegisterHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop);
        ButterKnife.bind(this);
        this.initWebView();
        // Registration comes after initWebView, so bus handlers run with mUpdateHelper and
        // mWebView already set.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if(mLogoutDialog != null) {
            // Dismissing here keeps the dialog window from staying attached to a destroyed
            // activity.
            mLogoutDialog.dismiss();
        }

        if(mWebView != null) {
            mWebView.releaseWebView();
        }

        if(mRegisterHelper != null) {
            mRegisterHelper.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this page directly instead of delegating to the superclass.
        finish();
    }

    @Override
    public void handleUpdate(VersionBean bean) {
        // Depends on mUpdateHelper, which is created in initWebView during onCreate.
        mUpdateHelper.showUpdateDialog(bean);
    }

    @OnClick(R.id.apply_start_txt)
    public void onStartClick() {
        Intent intent = new Intent(ApplyShopActivity.this, CertifiedActivity.class);
        // The channel value 0 is passed under extra_enter_channel for CertifiedActivity to read.
        intent.putExtra("extra_enter_channel", 0);
        this.startActivity(intent);
    }

    @OnClick(R.id.apply_shop_logout_txt)
    public void onLogoutClick() {
        if(mLogoutDialog == null) {
            mLogoutDialog = new LogoutDialog(this);
            mLogoutDialog.setSelectListener(this);
        }
        mLogoutDialog.show();
    }

    /**
     * 注销按钮点击选择
     */
    @Override
    public void onLogoutSelected() {
        // The presenter does the logout work before navigation. This page is finished so that
        // going back from login does not return here.
        mPresenter.handleLogout();
        this.startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    private void initWebView() {
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        mUpdateHelper = new VersionUpdateHelper(this);
        mApplyShopTitleTxt.setText(R.string.apply_shop_title);
        // Clears the container before adding the newly built web view, so the container holds just
        // this one.
        mWebViewLayout.removeAllViews();
        mWebView = new WoWebView(this);
        mWebView.setDefaultHandler(new DefaultHandler());
        // The register helper receives the web view before any page is loaded.
        mRegisterHelper = new WebRegisterHelper(this, mWebView);
        // Both clients are installed before loadUrl, so the start, progress and finish callbacks
        // of the first page reach the progress bar.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.setWebChromeClient(new MyWebChromeViewClient());
        mWebViewLayout.addView(mWebView);
        mWebView.loadUrl(HttpConstant.HTTP_WEB_APPLY_SHOP_URL);
        mRegisterHelper.initRegister();
    }

    /**
     * 处理版本更新事件
     *
     * @param event 版本更新事件
     */
    @Subscribe
    public void handleVersionUpdate(VersionUpdateEvent event) {
        // Passed straight to the presenter.
        mPresenter.handleVersionUpdate(event);
    }

    /**
     * 处理认证成功事件
     *
     * @param certifiedSuccessEvent 认证成功事件
     */
    @Subscribe
    public void handleCertifiedSuccess(CertifiedSuccessEvent certifiedSuccessEvent) {
        // Finishing certification elsewhere makes this page unneeded, so it closes.
        finish();
    }

    /**
     * 登录验证处理
     *
     * @param loginWithoutMainEvent 验证事件
     */
    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent loginWithoutMainEvent) {
        // This page also closes when this bus event is posted.
        finish();
    }

    /**
     * Extends the bridge client so the JS bridge keeps its handling. The URL-loading and error
     * overrides only call super; the real additions are progress-bar toggling and refusing pages
     * whose certificate check fails.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar stays visible from page start until onPageFinished hides it.
            mWebProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mWebProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }
    }

    private class MyWebChromeViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // The progress value from the chrome client is written straight into the bar;
            // MyWebViewClient handles its visibility.
            mWebProgressBar.setProgress(i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
        }
    }

    @Override
    protected Class<ApplyShopPresenter> getPresenterClass() {
        // The base activity uses these two class objects to pair the presenter with its view
        // interface.
        return ApplyShopPresenter.class;
    }

    @Override
    protected Class<IApplyShopView> getViewClass() {
        return IApplyShopView.class;
    }
}
