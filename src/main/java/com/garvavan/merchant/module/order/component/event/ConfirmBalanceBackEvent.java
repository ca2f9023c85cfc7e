package com.garvavan.merchant.module.order.component.event;

/**
 * 确认金额页面返回事件
 * orderStatus is the tab (0-4) the change was made on; that tab updates its own row, the others reload.
 */
public class ConfirmBalanceBackEvent {
    private int orderStatus;

    public ConfirmBalanceBackEvent(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
