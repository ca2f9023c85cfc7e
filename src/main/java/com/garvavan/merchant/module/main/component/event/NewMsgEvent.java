package com.garvavan.merchant.module.main.component.event;

/**
 * 功能描述：新消息推送
 */

public class NewMsgEvent {
}
