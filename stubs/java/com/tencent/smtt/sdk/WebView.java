/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry):
 * com.tencent.smtt.sdk.WebView. Like the real X5 WebView without its core, it is a FrameLayout
 * holding Android's own android.webkit.WebView (the renderer), to which every call is passed; the
 * X5 clients are called from Android's clients with this view.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

import java.util.Map;

/**
 * Web view over the system WebView.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView mWebView;
    private WebSettings mSettings;
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new android.webkit.WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @return the system WebView that renders the pages
     */
    public View getView() {
        return mWebView;
    }

    public WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mWebView.getSettings());
        }
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mClient = client;
        mWebView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new SystemClient());
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
        mWebView.setWebChromeClient(client == null ? null : new SystemChromeClient());
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        mWebView.loadUrl(url, headers);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mWebView.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    /**
     * Destroys the system WebView; this view is unusable afterwards.
     */
    public void destroy() {
        mClient = null;
        mChromeClient = null;
        removeView(mWebView);
        mWebView.destroy();
    }

    /** Passes Android's page events to the X5 client. */
    private final class SystemClient extends android.webkit.WebViewClient {

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mClient != null && mClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (mClient != null) {
                mClient.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (mClient != null) {
                mClient.onPageFinished(WebView.this, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            if (mClient != null) {
                mClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                       final android.net.http.SslError error) {
            if (mClient == null) {
                handler.cancel();
                return;
            }
            // The X5 handler also offers proceed and its error has getters, but here the handler
            // can only cancel and the error is an empty object. A client can neither read the
            // certificate failure nor load the page anyway.
            mClient.onReceivedSslError(WebView.this, new SslErrorHandler() {
                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SslError() {
            });
        }
    }

    /** Passes Android's browser events to the X5 chrome client. */
    private final class SystemChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (mChromeClient != null) {
                mChromeClient.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (mChromeClient != null) {
                mChromeClient.onReceivedTitle(WebView.this, title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            if (mChromeClient != null) {
                mChromeClient.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
            }
        }
    }
}
