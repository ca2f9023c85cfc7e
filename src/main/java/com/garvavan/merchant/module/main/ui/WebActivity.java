/*
 * Generic web page host built around a JS-bridge web view. onCreate reads the title and url extras
 * and passes them, with the app name, to the presenter. initWebViewInfo then builds a fresh
 * WoWebView, wires up progress, title and navigation callbacks, and loads the url with the extra
 * headers. In-page navigation and back presses go to the presenter, and the IWebView methods here
 * give it ways to load a url, open an in-app protocol or hand a url to another app. onDestroy
 * releases the web view and drops it, and loadUrl then does nothing.
 */
package com.garvavan.merchant.module.main.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebViewClient;
import com.garvavan.commonlib.utils.jsbridge.DefaultHandler;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.module.main.presenter.WebPresenter;
import com.garvavan.merchant.module.main.view.IWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用网页: 加载extra_web_view_url(网址或assets页面), 标题取extra_web_view_title或网页标题
 */
public class WebActivity extends AppBaseActivity<WebPresenter, IWebView> implements IWebView {
    private ProgressBar mWebProgressBar;
    private FrameLayout mWebViewLayout;

    /**
     * Null before initWebViewInfo runs and after onDestroy; loadUrl and onBackPressed check for
     * this.
     */
    private WoWebView mWebView;
    /* 网页请求的额外请求头 */
    private final Map<String, String> mExtraHeaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mWebProgressBar = (ProgressBar) findViewById(R.id.web_progress_bar);
        mWebViewLayout = (FrameLayout) findViewById(R.id.web_view_layout);
        setStatusBarColorLight(ContextCompat.getColor(this, R.color.color_common_white));
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so the title and url given to the
        // presenter may be null.
        mPresenter.initWebInfo(intent.getStringExtra(EXTRA_WEB_VIEW_TITLE), intent.getStringExtra(EXTRA_WEB_VIEW_URL),
                getString(R.string.app_name));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mWebView) {
            // Cleared after release so that later loadUrl or back-press calls see null instead of
            // a released view.
            mWebView.releaseWebView();
            mWebView = null;
        }
    }

    @Override
    public void initWebViewInfo(String title, String url) {
        showTitle(title);
        // Clearing the container first means a repeated call replaces the web view rather than
        // stacking a second one.
        mWebViewLayout.removeAllViews();
        mWebView = new WoWebView(this);
        // The JS bridge needs scripts enabled to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebViewClient(new WebClient(mWebView));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // Progress arrives as 0 to 100 and goes straight to the bar.
                mWebProgressBar.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page's own title goes to the presenter, which can show it through
                // setWebTitle.
                mPresenter.handleReceivedTitle(title);
            }
        });
        mWebViewLayout.addView(mWebView);
        loadUrl(url);
    }

    @Override
    public void loadUrl(String url) {
        if (null == mWebView) {
            return;
        }
        // Every load sends the current header map. A Referer set by setWebExtraRefer therefore
        // affects only loads made after it.
        mWebView.loadUrl(url, mExtraHeaders);
    }

    @Override
    public void setWebTitle(String title) {
        showTitle(title);
    }

    @Override
    public void webGoBack() {
        // Relies on mWebView being set, which holds once initWebViewInfo has run.
        mWebView.goBack();
    }

    @Override
    public void startAppLocalUrl(String url) {
        handleProtocolEvent(url);
    }

    @Override
    public void startThirdUrl(String url) {
        try {
            // ACTION_VIEW lets the system choose an app. If none can handle the url, the exception
            // is only logged and the page stays as it is.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.w("No app for url [" + url + "]");
        }
    }

    @Override
    public void setWebExtraRefer(String extra) {
        // put replaces any earlier Referer, so only the latest value is sent.
        mExtraHeaders.put("Referer", extra);
    }

    @Override
    public void superBackPressed() {
        // Gives the presenter a way to close the page normally. Calling onBackPressed instead
        // would route straight back to the presenter.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (null == mWebView) {
            super.onBackPressed();
            return;
        }
        // A null url is turned into "", so the presenter never receives null.
        String currentUrl = mWebView.getUrl();
        mPresenter.handleBackEvent(mWebView.canGoBack(), null == currentUrl ? "" : currentUrl);
    }

    @Override
    public void onBackImgClick() {
        onBackPressed();
    }

    /**
     * 页面内跳转交给presenter按协议处理
     */
    private class WebClient extends BridgeWebViewClient {
        WebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the web view from following the link itself. The page moves
            // only if the presenter chooses to load the url.
            mPresenter.handleLoadingUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown from page start until onPageFinished hides it.
            mWebProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mWebProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected Class<WebPresenter> getPresenterClass() {
        return WebPresenter.class;
    }

    @Override
    protected Class<IWebView> getViewClass() {
        return IWebView.class;
    }
}
