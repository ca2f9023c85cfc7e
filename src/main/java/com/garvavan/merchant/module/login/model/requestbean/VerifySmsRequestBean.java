/*
 * Request body for the SMS-code validation call in LoginService, holding the phone, the code as
 * typed and the code type.
 */
package com.garvavan.merchant.module.login.model.requestbean;

public class VerifySmsRequestBean {
   /**
    * Values for smsType: LoginPresenter asks for login codes with 2, while VerifyCodePresenter
    * uses 3 both when verifying and when resending on the forgotten-password path.
    */
   public static final int FLAG_SMS_TYPE_LOGIN = 2;
   public static final int FLAG_SMS_TYPE_FORGET = 3;
   private String phone;
   private String smsValue;
   private int smsType;

   public String getPhone() {
      return phone;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public String getSmsValue() {
      return smsValue;
   }

   public void setSmsValue(String smsValue) {
      this.smsValue = smsValue;
   }

   public int getSmsType() {
      return smsType;
   }

   public void setSmsType(int smsType) {
      this.smsType = smsType;
   }
}
