/*
 * Backs a web screen: it checks the start URL and title, derives a referer from the URL, filters
 * page titles and routes each URL the page tries to open to the WebView, an external handler or an
 * in-app handler. initWebInfo has to run first, because it stores mOriginalUrl, which
 * handleBackEvent compares against to choose between stepping back in the page and leaving the
 * screen.
 */
package com.garvavan.merchant.module.main.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.main.view.IWebView;

/**
 * Web界面的Perenter类
 */
public class WebPresenter implements IPresenter {
    /* Web界面的View接口 */
    private IWebView mView;

    /* 标题栏内容 */
    private String mTitle;
    /* 初始地址 */
    private String mOriginalUrl;
    /* 空白页 */
    private static final String EMPTY_PAGE = "about:blank";

    /**
     * 构造函数
     *
     * @param view Web界面的View接口
     */
    public WebPresenter(IWebView view) {
        mView = view;
    }

    /**
     * 初始化Web界面信息
     *
     * @param defaultTitle 页面默认标题
     * @param url          页面默认URL
     * @param initialTitle 默认标题为空时使用的标题
     */
    public void initWebInfo(String defaultTitle, String url, String initialTitle) {
        // Without a URL there is nothing to show, so the screen closes and no title or referer is
        // set.
        if (StringUtil.isNull(url)) {
            mView.finishCurrentActivity();
            return;
        }

        // 设置标题
        mTitle = StringUtil.isNull(defaultTitle) ? initialTitle : defaultTitle;

        // 设置URL
        mOriginalUrl = url;
        handleUrlExtraHeader(mOriginalUrl);

        mView.initWebViewInfo(mTitle, mOriginalUrl);
    }

    /**
     * 处理URL额外请求头的内容
     *
     * @param originalUrl 原始URl
     */
    private void handleUrlExtraHeader(String originalUrl) {
        if (StringUtil.isNull(originalUrl)) {
            return;
        }

        // 设置Web增加的请求头信息
        int writePosition = StringUtil.getCharacterPosition(originalUrl, 3, "/");
        if (writePosition > 0) {
            mView.setWebExtraRefer(originalUrl.substring(0, writePosition));
        }
    }

    /**
     * 处理Web界面加载Title的标题内容
     *
     * @param title 标题
     */
    public void handleReceivedTitle(String title) {
        // Empty titles and ones containing "http", which read as a URL rather than a title, leave
        // the current title in place.
        if (StringUtil.isNull(title) || title.contains("http")) {
            return;
        }

        mView.setWebTitle(title);
    }

    /**
     * 获取Back Key事件
     *
     * @param canGoBack   WebView是否可以返回
     * @param currentUrl  当前地址
     */
    public void handleBackEvent(boolean canGoBack, String currentUrl) {
        // Back steps through web history only while history exists and the page is neither
        // about:blank nor the start URL; otherwise the screen's own back handling runs. currentUrl
        // must not be null.
        if (canGoBack && !currentUrl.equals(EMPTY_PAGE) && !(currentUrl.equals(mOriginalUrl))) {
            mView.webGoBack();
        } else {
            mView.superBackPressed();
        }
    }

    /**
     * 获取加载的浏览器地址
     */
    public void handleLoadingUrl(String url) {
        if (StringUtil.isNull(url)) {
            return;
        }

        // 输出Web加载的地址
        Logger.d("Web view load url is [" + url + "]");

        // A true result means the URL was handed elsewhere or dropped, so the WebView does not
        // load it.
        if (isLoadingUrlProtocol(url)) {
            return;
        }

        mView.loadUrl(url);
    }

    /**
     * 解析加载的浏览器协议
     *
     * @param url 地址
     * @return 返回值
     */
    private boolean isLoadingUrlProtocol(String url) {
        // Starts true, so a scheme matched by none of the branches is neither loaded nor handed
        // off; only URLs starting with http reach loadUrl.
        boolean isConsume = true;

        // 区分地址对应的协议,各种协议需要单独处理
        if (url.startsWith("weixin://") || url.startsWith("alipays://") || (url.startsWith("tel:"))) {
            mView.startThirdUrl(url);
        } else if (url.startsWith("http")) {
            isConsume = false;
        } else if (url.startsWith("wowomerchant")) {
            mView.startAppLocalUrl(url);
        }

        return isConsume;
    }

    /**
     * No requests are started here, so there is nothing to cancel.
     */
    @Override
    public void clear() {

    }
}
