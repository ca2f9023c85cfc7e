package com.garvavan.merchant.module.merchant.component.event;

/**
 * 支付成功的通知事件
 */

public class PaySuccessEvent {
}
