package com.garvavan.merchant.module.merchant.component.event;

/**
 * 确认上门（开始服务）事件
 * orderStatus is the tab (0-4) the change was made on; that tab updates its own row, the others reload.
 */
public class PickOrderEvent {
    private int orderStatus;

    public PickOrderEvent(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
