/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.model.Conversation.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * A single (one to one) conversation of the logged-in user, with its messages oldest first.
 */
public class Conversation {

    private final String mId;
    private final String mOwner;
    private final UserInfo mTarget;
    private final List<Message> mMessages = new ArrayList<>();
    private int mUnreadCount;
    private String mExtra = "";

    Conversation(String id, String owner, UserInfo target) {
        mId = id;
        mOwner = owner;
        mTarget = target;
    }

    /**
     * Gets or creates the single conversation with the user of the logged-in account.
     *
     * @return null when nobody is logged in
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return LocalImService.createSingleConversation(userName, appKey);
    }

    public String getId() {
        return mId;
    }

    String getOwner() {
        return mOwner;
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    /**
     * @return the target's display name
     */
    public String getTitle() {
        return mTarget.getDisplayName();
    }

    public String getTargetId() {
        return mTarget.getUserName();
    }

    public Object getTargetInfo() {
        return mTarget;
    }

    public synchronized String getExtra() {
        return mExtra;
    }

    public synchronized Message getLatestMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /**
     * @return the time of the latest message, 0 without messages
     */
    public synchronized long getLastMsgDate() {
        return mMessages.isEmpty() ? 0 : mMessages.get(mMessages.size() - 1).getCreateTime();
    }

    public synchronized int getUnReadMsgCnt() {
        return mUnreadCount;
    }

    public synchronized boolean resetUnreadCount() {
        mUnreadCount = 0;
        return true;
    }

    synchronized void incrementUnread() {
        mUnreadCount++;
    }

    /**
     * @return the message with that local id, null when not in this conversation
     */
    public synchronized Message getMessage(int messageId) {
        for (Message message : mMessages) {
            if (message.getId() == messageId) {
                return message;
            }
        }
        return null;
    }

    /**
     * @return a new list of up to limit messages, newest first, skipping the offset newest ones
     */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> result = new ArrayList<>();
        for (int i = mMessages.size() - 1 - Math.max(0, offset); i >= 0 && result.size() < limit; i--) {
            result.add(mMessages.get(i));
        }
        return result;
    }

    synchronized List<Message> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    /**
     * Stores a new outgoing message in the created state; JMessageClient.sendMessage sends it.
     */
    public Message createSendMessage(MessageContent content) {
        Message message = new Message(LocalImService.nextMessageId(), this, MessageDirect.send, content,
                LocalImService.userOf(mOwner), MessageStatus.created, System.currentTimeMillis());
        addMessage(message);
        return message;
    }

    synchronized void addMessage(Message message) {
        mMessages.add(message);
    }

    /**
     * Writes a boolean extra on the content of one of this conversation's messages.
     */
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (message == null || message.getConversation() != this) {
            return false;
        }
        message.getContent().setBooleanExtra(key, value);
        return true;
    }
}
