/*
 * Plain request body carrying a phone number and two password entries; LoginService sends it as
 * the body of both the reset-password call and the modify-password call.
 */
package com.garvavan.merchant.module.login.model.requestbean;

public class ResetPwdRequestBean {
   private String phone;
   private String firPassword;
   private String secPassword;

   public String getPhone() {
      return phone;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public String getFirPassword() {
      return firPassword;
   }

   public void setFirPassword(String firPassword) {
      this.firPassword = firPassword;
   }

   public String getSecPassword() {
      return secPassword;
   }

   public void setSecPassword(String secPassword) {
      this.secPassword = secPassword;
   }
}
