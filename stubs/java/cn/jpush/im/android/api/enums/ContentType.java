/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.enums.ContentType.
 */
package cn.jpush.im.android.api.enums;

/**
 * Kind of message content.
 */
public enum ContentType {
    text, image, voice, location, video, file, custom, eventNotification, prompt, unknown
}
