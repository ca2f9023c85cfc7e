/*
 * Holds only a numeric app version, such as 105, with a plain getter and setter.
 */
package com.garvavan.merchant.module.main.model.bean;

/**
 * 版本请求类
 */

public class VersionRequestBean {
    /**
     * 版本号：105
     */
    private long appVersion;

    public long getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(long appVersion) {
        this.appVersion = appVersion;
    }
}
