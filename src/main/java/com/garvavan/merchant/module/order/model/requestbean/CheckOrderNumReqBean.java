/*
 * Pairs a redemption card code with an order id; the constructor sets both, setters can replace
 * either, and the class exposes no getters.
 */
package com.garvavan.merchant.module.order.model.requestbean;

public class CheckOrderNumReqBean {
    /**
     * 兑换码
     */
    private String cardSn;
    /**
     * 订单id
     */
    private long orderId;


    public CheckOrderNumReqBean(String cardSn, long orderId) {
        this.cardSn = cardSn;
        this.orderId = orderId;
    }

    public void setCardSn(String cardSn) {
        this.cardSn = cardSn;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
