package com.garvavan.merchant.module.order.view;

/**
 * 订单相关
 */
public interface IOrderView {
}
