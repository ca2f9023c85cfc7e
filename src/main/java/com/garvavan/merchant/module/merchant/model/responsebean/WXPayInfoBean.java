/*
 * Read-only holder of the WeChat Pay parameters used to start a payment: partner id, prepay id,
 * nonce, signature and timestamp.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

/**
 * 微信支付参数
 */
public class WXPayInfoBean {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String sign;
    private long timestamp;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
