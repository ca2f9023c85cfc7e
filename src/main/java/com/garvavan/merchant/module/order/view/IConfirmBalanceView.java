/*
 * Declares the contract for an order confirmation screen: extra keys for discount, pre-pay and
 * order status, amount and digit limits for input, and callbacks for a bad order id and a
 * successful confirmation.
 */
package com.garvavan.merchant.module.order.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 订单确认页面
 */
public interface IConfirmBalanceView extends IAppBaseView {
    String EXTRA_DISCOUNT = "extra_discount";
    /**
     * 优惠折扣
     */
    double DEFAULT_DISCOUNT = 10.0f;
    String EXTRA_PRE_PAY = "extra_pre_pay";
    String EXTRA_ORDER_STATUS = "extra_order_status";
    /**
     * 金额最小限制
     */
    long MIN_AMOUNT = 100;
    /**
     * 最大的整数位
     */
    int MAX_INTEGER = 12;
    /**
     * 最大的小数位
     */
    int MAX_DECIMAL = 2;

    void showErrorOrderId();

    void handleConfirmSuccess();
}
