/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.enums.MessageDirect.
 */
package cn.jpush.im.android.api.enums;

/**
 * Whether a message was sent by this user or received from the peer.
 */
public enum MessageDirect {
    send, receive
}
