package com.garvavan.merchant.module.marketing.component.event;

/**
 * 同意协议后的事件
 */

public class DiscountProtocolAgreeEvent
{
}
