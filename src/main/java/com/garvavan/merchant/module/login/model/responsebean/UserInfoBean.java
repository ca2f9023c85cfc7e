/*
 * Holds the logged-in user's session and profile: token, status flag, merchant type, phone and
 * business id. Two checks are derived from the stored fields. isPersonalMerchant compares userType
 * with 2, and hasLogin treats any non-empty token as logged in. toString reports only whether a
 * token exists, not the token itself.
 */
package com.garvavan.merchant.module.login.model.responsebean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户信息, 登录及token登录返回, 同时保存在内存及数据库中
 */
public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 个人商户类型
     */
    private static final int FLAG_USER_TYPE_PERSONAL = 2;

    /**
     * 用户token
     */
    private String userToken;
    /**
     * 用户标识: 1 新用户, 2 信息待完善, 3 正常用户
     */
    private int flag;
    /**
     * 商户类型: 1 企业商户, 2 个人商户
     */
    private int userType;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 商户id, 用于极光账号
     */
    private String businessId;
    /**
     * 是否首次登录(需要设置密码)
     */
    private boolean firstLogin;

    /**
     * Leaves the token null and userType 0, so a fresh bean is neither logged in nor a personal
     * merchant until its setters run.
     */
    public UserInfoBean() {
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * 是否首次登录(需要设置密码)
     */
    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    /**
     * 是否个人商户
     */
    public boolean isPersonalMerchant() {
        // For example, userType 2 gives true, while 1 or an unset 0 gives false.
        return FLAG_USER_TYPE_PERSONAL == userType;
    }

    /**
     * 是否已登录, 有token即为已登录
     */
    public boolean hasLogin() {
        // TextUtils.isEmpty is true for both null and "", so either value counts as not logged in.
        return !TextUtils.isEmpty(userToken);
    }

    @Override
    public String toString() {
        return "UserInfoBean{userType=" + userType + ", phone='" + phone + "', flag=" + flag
                + ", businessId='" + businessId + "', hasToken=" + hasLogin() + "}";
    }
}
