/*
 * Carries an SMS code and a contract id for web signing.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 电子签名网页签名请求参数
 */
public class WebSignReqBean {
    // 短信验证码, 网页签名时传, 电子签名确认网签时不传
    private String smsValue;
    // 合同ID, 网页签名时传, 电子签名确认网签时不传
    private long contractId;

    /**
     * The only constructor needs both values. Where the field comments say they are not sent,
     * smsValue can be null, but contractId, a primitive long, still holds a number.
     */
    public WebSignReqBean(String smsValue, long contractId) {
        this.smsValue = smsValue;
        this.contractId = contractId;
    }

    public String getSmsValue() {
        return smsValue;
    }

    public void setSmsValue(String smsValue) {
        this.smsValue = smsValue;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }
}
