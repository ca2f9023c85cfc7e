/*
 * Empty event object with no fields; its type alone is the message.
 */
package com.garvavan.merchant.module.certified.component.event;

public class CertifiedSuccessEvent {
    public CertifiedSuccessEvent() {
    }
}
