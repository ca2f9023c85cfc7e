/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.event.NotificationClickEvent.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * Posted to the event receivers when the user taps the notification of a message.
 */
public class NotificationClickEvent {

    private final Message mMessage;

    public NotificationClickEvent(Message message) {
        mMessage = message;
    }

    public Message getMessage() {
        return mMessage;
    }
}
