/*
 * Empty event object with no fields; only its type carries meaning.
 */
package com.garvavan.merchant.module.certified.component.event;

/**
 * 在线合同签署成功
 */

public class WebSignSuccessEvent {
    public WebSignSuccessEvent() {
    }
}
