/*
 * User and device fields handed to web pages. Per the class comment, each field name is the json
 * key the page reads. Renaming a field therefore changes what pages receive. Every value is a
 * string, userType included, and each is null until set.
 */
package com.garvavan.merchant.module.main.model.bean;

/**
 * 提供给网页的用户及设备信息(字段名即网页读取的json键)
 */
public class WebInfo {
    /**
     * The underscore differs from the other camel-case names; keep it, because the page looks up
     * this exact key.
     */
    private String user_token;
    private String userName;
    private String appVersion;
    private String cip;
    private String model;
    private String userBrand;
    private String userType;

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
