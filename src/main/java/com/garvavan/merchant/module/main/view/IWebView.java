package com.garvavan.merchant.module.main.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 项目WEB 界面
 *
 */

public interface IWebView extends IAppBaseView {

    /**
     * Request codes for file chooser and photo results; 10000 and 0x111 (273) differ, so each
     * result can be told apart by its code.
     */
    int FILE_CHOOSER_RESULT_CODE = 10000;
    int TAKE_PHOTO_REQUEST_CODE = 0x111;
    /**
     * Extra key under which the photo result is returned.
     */
    String TAKE_PHOTO_RESULT_KEY = "result";

    String EXTRA_WEB_VIEW_TITLE = "extra_web_view_title";

    /**
     * Extra keys for the page title and the URL to load.
     */
    String EXTRA_WEB_VIEW_URL = "extra_web_view_url";

    //微信支付标题
    String EXTRA_WEB_WEI_XIN_HEADER = "extra_wei_xin_header";

    /**
     * 微信支付成功标志
     */
    String FLAG_WEB_WEI_XIN_OK = "1";

    /**
     * 初始化WEB 信息
     *
     * @param title 标题
     * @param url   url地址
     */
    void initWebViewInfo(String title, String url);

    /**
     * 加载url 地址
     *
     * @param url url 地址
     */
    void loadUrl(String url);

    /**
     * 设置网页标题
     */
    void setWebTitle(String title);

    /**
     * 后退
     */
    void webGoBack();

    /**
     * 跳转到APP 内函数
     *
     * @param url 原始url 地址
     */
    void startAppLocalUrl(String url);

    void startThirdUrl(String url);

    /**
     * 设置网页的额外参数
     *
     * @param extra 额外参数
     */
    void setWebExtraRefer(String extra);

    /**
     * 直接调用Activity back 函数
     */
    void superBackPressed();
}
