package com.garvavan.merchant.module.order.model.requestbean;

/**
 * Body of action/acceptOrder: grab or pick with isConfirm "1", give up with "0".
 */
public class OrderGrabPickReqBean {
    // 订单id
    private long orderId;
    // 是否确认接单 1-确认，0-放弃
    private String isConfirm;

    public OrderGrabPickReqBean(long orderId, String isConfirm) {
        this.orderId = orderId;
        this.isConfirm = isConfirm;
    }
}
