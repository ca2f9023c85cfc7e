/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.enums.ConversationType.
 */
package cn.jpush.im.android.api.enums;

/**
 * Kind of conversation. The stand-in only makes single (one to one) conversations.
 */
public enum ConversationType {
    single, group, chatroom
}
