/*
 * Ties the bridge state of one BridgeWebView to page loading. Each page start marks the bridge
 * missing, so native calls are queued, and each page finish injects the bridge script and flushes
 * that queue. Both hooks do nothing when the client was built with a null view.
 */
package com.garvavan.commonlib.utils.jsbridge;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * BridgeWebView使用的WebViewClient：每个页面加载完成时向页面注入window.WebViewJavascriptBridge，
 * 子类重写onPageFinished时需调用super。
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (null != mWebView) {
            mWebView.onBridgePageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != mWebView) {
            mWebView.injectBridgeScript();
        }
    }
}
