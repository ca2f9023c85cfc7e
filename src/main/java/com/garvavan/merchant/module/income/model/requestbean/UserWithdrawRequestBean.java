/*
 * Request body for a withdrawal application, built by IncomeModel.applyWithdrawInfo from the
 * amount and verification code strings exactly as passed in.
 */
package com.garvavan.merchant.module.income.model.requestbean;

public class UserWithdrawRequestBean {
    // 申请提现金额
    private String amount;
    // 验证码数值
    private String smsValue;

    public UserWithdrawRequestBean(String amount, String smsValue){
        this.amount = amount;
        this.smsValue = smsValue;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSmsValue() {
        return smsValue;
    }

    public void setSmsValue(String smsValue) {
        this.smsValue = smsValue;
    }
}
