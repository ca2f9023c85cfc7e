package com.garvavan.merchant.module.merchant.component.event;

/**
 * 放弃抢单事件
 * orderStatus is the tab (0-4) the change was made on; that tab updates its own row, the others reload.
 */
public class GiveUpOrderEvent {
    private int orderStatus;

    public GiveUpOrderEvent(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
