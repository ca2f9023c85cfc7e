/*
 * Holds the cooperation step submit: the part code, a commission value, a begin and end time, a
 * payout account and an SMS code. The constructor chosen sets the account kind: the alipay ones
 * set businessAccountType to 0, and the bank-card one sets it to 1 and clears the alipay fields.
 * After either full constructor, only the chosen account's fields hold values.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

public class CertifiedCooperationSubmitBean {
    // 认证的步骤部分 [0-个人用户认证基本信息, 1-商户认证信息, 2-协议认证信息, 3-提交保证金-认证时使用, 4-质检认证相关]
    private String part;
    // 商业保证金
    private int commissionValue;
    // 开始时间
    private long validTimeBegin;
    // 结束时间
    private long validTimeEnd;
    // 收款账号类型 【0-支付宝， 1-银行卡】
    private int businessAccountType;
    // 支付宝账户
    private String alipayPayNo;
    // 支付宝账户名称
    private String alipayPayName;
    // 收款人
    private String accountName;
    // 收款人开户行
    private String accountBankName;
    // 银行卡账号
    private String accountBankNo;
    // 验证码
    private String smsValue;

    /**
     * Leaves businessAccountType at 0, the alipay code, and every string null, so a caller
     * building a bank-card submit this way must set the type to 1 itself.
     */
    public CertifiedCooperationSubmitBean() {

    }

    /**
     * Short alipay form: it sets only part, type 0 and the two alipay fields, while
     * commissionValue and both times stay 0 and smsValue stays null.
     */
    public CertifiedCooperationSubmitBean(String part, String alipayPayNo, String alipayPayName) {
        this.part = part;
        this.businessAccountType = 0;
        this.alipayPayNo = alipayPayNo;
        this.alipayPayName = alipayPayName;
    }

    /**
     * Full alipay form with seven arguments; it stores the commission, times and SMS code, sets
     * type 0 and nulls the three bank fields. Example: (part, 500, begin, end, no, name, code)
     * gives type 0, commissionValue 500 and accountBankNo null.
     */
    public CertifiedCooperationSubmitBean(String part, int commissionValue, long validTimeBegin, long validTimeEnd, String alipayPayNo,
                                          String alipayPayName, String smsValue) {
        this.part = part;
        this.commissionValue = commissionValue;
        this.validTimeBegin = validTimeBegin;
        this.validTimeEnd = validTimeEnd;
        this.businessAccountType = 0;
        this.alipayPayNo = alipayPayNo;
        this.alipayPayName = alipayPayName;
        this.accountName = null;
        this.accountBankName = null;
        this.accountBankNo = null;
        this.smsValue = smsValue;
    }

    /**
     * Bank-card form; it takes eight arguments against seven for the alipay form, and Java picks
     * between the two by that count. It sets type 1 and nulls both alipay fields.
     */
    public CertifiedCooperationSubmitBean(String part, int commissionValue, long validTimeBegin, long validTimeEnd, String accountName,
                                          String accountBankName, String accountBankNo, String smsValue) {
        this.part = part;
        this.commissionValue = commissionValue;
        this.validTimeBegin = validTimeBegin;
        this.validTimeEnd = validTimeEnd;
        this.businessAccountType = 1;
        this.alipayPayNo = null;
        this.alipayPayName = null;
        this.accountName = accountName;
        this.accountBankName = accountBankName;
        this.accountBankNo = accountBankNo;
        this.smsValue = smsValue;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public int getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(int commissionValue) {
        this.commissionValue = commissionValue;
    }

    public long getValidTimeBegin() {
        return validTimeBegin;
    }

    public void setValidTimeBegin(long validTimeBegin) {
        this.validTimeBegin = validTimeBegin;
    }

    public long getValidTimeEnd() {
        return validTimeEnd;
    }

    public void setValidTimeEnd(long validTimeEnd) {
        this.validTimeEnd = validTimeEnd;
    }

    public int getBusinessAccountType() {
        return businessAccountType;
    }

    /**
     * Changing the type here does not clear the other account's fields, so the caller keeps them
     * consistent.
     */
    public void setBusinessAccountType(int businessAccountType) {
        this.businessAccountType = businessAccountType;
    }

    public String getAlipayPayNo() {
        return alipayPayNo;
    }

    public void setAlipayPayNo(String alipayPayNo) {
        this.alipayPayNo = alipayPayNo;
    }

    public String getAlipayPayName() {
        return alipayPayName;
    }

    public void setAlipayPayName(String alipayPayName) {
        this.alipayPayName = alipayPayName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    public String getAccountBankNo() {
        return accountBankNo;
    }

    public void setAccountBankNo(String accountBankNo) {
        this.accountBankNo = accountBankNo;
    }

    public String getSmsValue() {
        return smsValue;
    }

    public void setSmsValue(String smsValue) {
        this.smsValue = smsValue;
    }
}
