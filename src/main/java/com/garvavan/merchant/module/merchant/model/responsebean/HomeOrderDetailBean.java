/*
 * Serializable order summary for one period: the total amount, the order count and the
 * finished-order count.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.io.Serializable;

/**
 * 首页某一时间段(今天、本周、本月)的订单数据, 金额单位分
 */
public class HomeOrderDetailBean implements Serializable {
    private static final long serialVersionUID = 3L;

    /**
     * Held in the smallest currency unit as a long, so 12345 displays as 123.45 after dividing by
     * 100.
     */
    private long totalAmount;
    private int orderCount;
    private int finishedOrderCount;

    public long getTotalAmount() {
        return totalAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getFinishedOrderCount() {
        return finishedOrderCount;
    }
}
