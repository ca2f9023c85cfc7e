/*
 * Carries the text a page asks the app to show as a native toast. It is null until set.
 */
package com.garvavan.merchant.module.main.model.bean;

/**
 * 网页请求展示的本地toast内容
 */
public class WebToastBean {
    private String toast;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
