/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.enums.MessageStatus.
 */
package cn.jpush.im.android.api.enums;

/**
 * Delivery state of a message.
 */
public enum MessageStatus {
    created, send_going, send_success, send_fail, send_draft, receive_going, receive_success, receive_fail
}
