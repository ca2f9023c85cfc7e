/*
 * Carries a single url that a page has asked to open outside the in-app web view.
 */
package com.garvavan.merchant.module.main.model.bean;

/**
 * 网页请求用外部浏览器打开的地址
 */
public class WebBrowserBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
