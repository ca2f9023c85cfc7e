/*
 * Plain mutable holder for landing-page request parameters; every field has an unchecked getter
 * and setter, so an unset string reads as null and the module number reads as 0.
 */
package com.garvavan.merchant.module.main.model.bean;

/**
 * 活动落地页参数信息
 */

public class ActivityRequestBean {

    /**
     * 链接模块
     */
    private int requestLinkModule;

    /**
     * 链接的资源ID
     */
    private String requestResourceId;

    /**
     * 链接的资源名称
     */
    private String requestName;

    /**
     * 链接的H5地址
     */
    private String requestUrl;

    /**
     * Returns 0 when never set, because int fields default to zero.
     */
    public int getRequestLinkModule() {
        return requestLinkModule;
    }

    public void setRequestLinkModule(int requestLinkModule) {
        this.requestLinkModule = requestLinkModule;
    }

    public String getRequestResourceId() {
        return requestResourceId;
    }

    public void setRequestResourceId(String requestResourceId) {
        this.requestResourceId = requestResourceId;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
