/*
 * Request body pairing an order id with the pay type code, both fixed at construction since there
 * are no setters.
 */
package com.garvavan.merchant.module.merchant.model.requestbean;

/**
 * 支付请求, payType: "01"支付宝, "02"微信
 */
public class PaymentRequestBean {
    private long orderId;
    private String payType;

    public PaymentRequestBean(long orderId, String payType) {
        this.orderId = orderId;
        this.payType = payType;
    }
}
