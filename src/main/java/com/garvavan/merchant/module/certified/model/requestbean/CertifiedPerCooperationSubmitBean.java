/*
 * Holds a person's cooperation submit for an alipay account: the part code, the account type, and
 * the alipay number and name, without the commission, time window or SMS code that
 * CertifiedCooperationSubmitBean carries.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

public class CertifiedPerCooperationSubmitBean {
    /**
     * part has no code list here, but it is a String like the part fields of the sibling submit
     * beans.
     */
    private String part;
    // 收款账号类型 【0-支付宝， 1-银行卡】
    private int businessAccountType;
    // 支付宝账户
    private String alipayPayNo;
    // 支付宝账户名称
    private String alipayPayName;

    /**
     * Leaves part and both alipay fields null and the type at 0.
     */
    public CertifiedPerCooperationSubmitBean(){

    }

    /**
     * Fixes businessAccountType at 0, the alipay code; no constructor here sets the bank-card
     * type.
     */
    public CertifiedPerCooperationSubmitBean(String part, String alipayPayNo, String alipayPayName) {
        this.part = part;
        this.businessAccountType = 0;
        this.alipayPayNo = alipayPayNo;
        this.alipayPayName = alipayPayName;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public int getBusinessAccountType() {
        return businessAccountType;
    }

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
}
