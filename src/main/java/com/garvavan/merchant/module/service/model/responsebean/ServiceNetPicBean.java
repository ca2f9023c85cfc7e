/*
 * Pairs a picture's complete URL with its relative form as two separate strings; nothing here
 * keeps them consistent.
 */
package com.garvavan.merchant.module.service.model.responsebean;

public class ServiceNetPicBean {
    private String completeUrl;
    private String relativeUrl;

    public String getCompleteUrl() {
        return completeUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }
}
