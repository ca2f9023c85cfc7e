/*
 * Carries the server's version-update answer; the integer flags for forced update and latest
 * version become booleans by comparing with FLAG_YES, so only the value 1 counts as true.
 */
package com.garvavan.merchant.module.main.model.bean;

/**
 * 版本更新数据类
 */

public class VersionBean {
    /**
     * The only value that means yes for both flags; 0, 2 or any other number reads as false.
     */
    private static final int FLAG_YES = 1;

    /**
     * 版本号：105
     */
    private long appVersion;
    /**
     * 版本名称：1.0.5
     */
    private String appName;
    /**
     * 更新描述
     */
    private String depict;
    /**
     * 是否强制更新
     * 1：强制
     */
    private int boolForceRenew;
    /**
     * 更新包地址
     */
    private String renewUrl;

    /**
     * 更新包大小
     */
    private String renewSize;

    /**
     * 是否为最新版本
     * 1: 是
     */
    private int latestFlag;

    public long getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(long appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public int getBoolForceRenew() {
        return boolForceRenew;
    }

    public void setBoolForceRenew(int boolForceRenew) {
        this.boolForceRenew = boolForceRenew;
    }

    public String getRenewUrl() {
        return renewUrl;
    }

    public void setRenewUrl(String renewUrl) {
        this.renewUrl = renewUrl;
    }

    public String getRenewSize() {
        return renewSize;
    }

    public void setRenewSize(String renewSize) {
        this.renewSize = renewSize;
    }

    public int getLatestFlag() {
        return latestFlag;
    }

    public void setLatestFlag(int latestFlag) {
        this.latestFlag = latestFlag;
    }

    /**
     * True only when latestFlag is exactly 1; a bean whose flag was never set holds 0 and so
     * reports not latest.
     */
    public boolean isLatestVersion(){
        return latestFlag == FLAG_YES;
    }

    /**
     * VersionUpdateHelper uses this to decide whether a cancel or a failure must also finish the
     * current screen; boolForceRenew 1 gives true, 0 gives false.
     */
    public boolean isForceUpdate(){
        return boolForceRenew == FLAG_YES;
    }
}
