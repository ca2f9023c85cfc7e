/*
 * Request body for logging in. loginType says whether loginValue holds a hashed password or an SMS
 * code, using the values listed in the class comment. The fields are plain accessors, and an unset
 * loginType stays 0, which matches neither type.
 */
package com.garvavan.merchant.module.login.model.requestbean;

/**
 * 登录请求: 商户类型, 登录名(手机号), 登录类型(1 密码, 2 验证码), 登录值(MD5密码或验证码)
 */
public class LoginRequestBean {
   private String userType;
   private String loginName;
   private int loginType;
   private String loginValue;

   public String getUserType() {
      return userType;
   }

   public void setUserType(String userType) {
      this.userType = userType;
   }

   public String getLoginName() {
      return loginName;
   }

   public void setLoginName(String loginName) {
      this.loginName = loginName;
   }

   public int getLoginType() {
      return loginType;
   }

   public void setLoginType(int loginType) {
      this.loginType = loginType;
   }

   public String getLoginValue() {
      return loginValue;
   }

   public void setLoginValue(String loginValue) {
      this.loginValue = loginValue;
   }
}
