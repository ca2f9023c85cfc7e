package com.garvavan.merchant.module.merchant.component.event;

/**
 * 流程单交付完成事件
 * orderStatus is the tab (0-4) the change was made on; that tab updates its own row, the others reload.
 */
public class FinishOrderEvent {
    private int orderStatus;

    public FinishOrderEvent(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
