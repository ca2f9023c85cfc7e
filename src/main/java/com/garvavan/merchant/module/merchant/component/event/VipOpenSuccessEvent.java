package com.garvavan.merchant.module.merchant.component.event;

/**
 * <p>开通VIP成功事件</p>
 */

public class VipOpenSuccessEvent {
}
