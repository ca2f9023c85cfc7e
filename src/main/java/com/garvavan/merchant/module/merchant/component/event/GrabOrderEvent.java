package com.garvavan.merchant.module.merchant.component.event;

/**
 * 抢单成功事件
 * orderStatus is the tab (0-4) the change was made on; that tab updates its own row, the others reload.
 */
public class GrabOrderEvent {
    private int orderStatus;

    public GrabOrderEvent(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
