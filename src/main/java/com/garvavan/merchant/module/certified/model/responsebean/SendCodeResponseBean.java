/*
 * Reports the result of sending an SMS code: the masked receiving phone, a status code and a
 * failure message. Status is 0 by default, which the field note reads as success, so a bean whose
 * status was never set reads as a success.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

/**
 * 发送短信验证码结果
 */
public class SendCodeResponseBean {
    //接收验证码的手机号（已隐去中间几位）
    private String phone;
    //发送状态，0 为发送成功
    private int smsStatus;
    //发送失败时的提示
    private String smsMessage;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(int smsStatus) {
        this.smsStatus = smsStatus;
    }

    public String getSmsMessage() {
        return smsMessage;
    }

    public void setSmsMessage(String smsMessage) {
        this.smsMessage = smsMessage;
    }
}
