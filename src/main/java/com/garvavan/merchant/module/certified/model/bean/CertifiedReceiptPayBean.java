/*
 * Plain holder for a payment account number and an account holder name, both nullable strings with
 * getters and setters and no validation.
 */
package com.garvavan.merchant.module.certified.model.bean;

/**
 * 收款信息（另一版本的收款页，merchant/getMerchantInfo）
 */
public class CertifiedReceiptPayBean {
    //支付宝账号
    private String alipayPayNo;
    //支付宝姓名
    private String alipayPayName;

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
