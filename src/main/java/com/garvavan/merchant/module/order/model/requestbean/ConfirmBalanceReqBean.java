package com.garvavan.merchant.module.order.model.requestbean;

/**
 * Body of action/finishOrder. Amounts are in fen; both 0 means "finish at the order's own price".
 */
public class ConfirmBalanceReqBean {
    // 订单id
    private long orderId;
    // 折后金额（用户实际支付），单位分
    private long orderPrice;
    // 商户输入的原始金额（不含折扣），单位分
    private long manuallyPrice;

    public ConfirmBalanceReqBean(long orderId, long orderPrice, long manuallyPrice) {
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        this.manuallyPrice = manuallyPrice;
    }
}
