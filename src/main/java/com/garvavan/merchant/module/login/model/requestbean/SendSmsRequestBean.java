/*
 * Request body asking for an SMS code. An unset smsType stays 0, which matches neither listed
 * purpose.
 */
package com.garvavan.merchant.module.login.model.requestbean;

/**
 * 发送短信验证码请求: 手机号, 验证码类型(2 登录, 3 忘记密码)
 */
public class SendSmsRequestBean {
   private String phone;
   private int smsType;

   public String getPhone() {
      return phone;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public int getSmsType() {
      return smsType;
   }

   public void setSmsType(int smsType) {
      this.smsType = smsType;
   }
}
