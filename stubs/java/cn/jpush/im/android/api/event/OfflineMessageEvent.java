/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.event.OfflineMessageEvent.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted after login, once per conversation, with the messages that arrived while logged out.
 */
public class OfflineMessageEvent {

    private final Conversation mConversation;
    private final List<Message> mMessages;

    public OfflineMessageEvent(Conversation conversation, List<Message> messages) {
        mConversation = conversation;
        mMessages = messages;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    /**
     * @return a mutable copy of the offline messages, oldest first
     */
    public List<Message> getOfflineMessageList() {
        return new ArrayList<>(mMessages);
    }
}
