package com.garvavan.merchant.module.order.component.event;

/**
 * 确认金额成功事件
 * orderStatus is the tab (0-4) the change was made on; that tab updates its own row, the others reload.
 * Posted without a tab (from ConfirmBalanceActivity) it is -1, so every tab concerned reloads.
 */
public class ConfirmBalanceSuccessEvent {
    private int orderStatus;

    public ConfirmBalanceSuccessEvent() {
        this(-1);
    }

    public ConfirmBalanceSuccessEvent(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
