/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.model.Message.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * One message of a conversation, kept in memory by the stand-in IM service.
 */
public class Message {

    private final int mId;
    private final Conversation mConversation;
    private final MessageDirect mDirect;
    private final MessageContent mContent;
    private final UserInfo mFromUser;
    private final long mCreateTime;
    private volatile MessageStatus mStatus;
    private volatile long mServerMessageId;
    private volatile boolean mHaveRead;
    private volatile int mUnreceiptCnt;
    private volatile BasicCallback mSendCompleteCallback;

    Message(int id, Conversation conversation, MessageDirect direct, MessageContent content,
            UserInfo fromUser, MessageStatus status, long createTime) {
        mId = id;
        mConversation = conversation;
        mDirect = direct;
        mContent = content;
        mFromUser = fromUser;
        mStatus = status;
        mCreateTime = createTime;
        // Own messages count as read; received ones wait for setHaveRead.
        mHaveRead = direct == MessageDirect.send;
    }

    public int getId() {
        return mId;
    }

    /**
     * @return the id given by the service once sent or received, 0 before
     */
    public Long getServerMessageId() {
        return mServerMessageId;
    }

    void setServerMessageId(long serverMessageId) {
        mServerMessageId = serverMessageId;
    }

    /**
     * @return the user name of the conversation's target
     */
    public String getTargetID() {
        return mConversation.getTargetId();
    }

    public ConversationType getTargetType() {
        return mConversation.getType();
    }

    /**
     * @return the conversation's target, a UserInfo for single conversations
     */
    public Object getTargetInfo() {
        return mConversation.getTargetInfo();
    }

    public String getFromAppKey() {
        return mFromUser.getAppKey();
    }

    public UserInfo getFromUser() {
        return mFromUser;
    }

    public ContentType getContentType() {
        return mContent.getContentType();
    }

    public MessageContent getContent() {
        return mContent;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public MessageDirect getDirect() {
        return mDirect;
    }

    public MessageStatus getStatus() {
        return mStatus;
    }

    void setStatus(MessageStatus status) {
        mStatus = status;
    }

    Conversation getConversation() {
        return mConversation;
    }

    public boolean haveRead() {
        return mHaveRead;
    }

    /**
     * Marks a received message read and answers 0 on the main thread.
     */
    public void setHaveRead(BasicCallback callback) {
        mHaveRead = true;
        LocalImService.answer(callback, 0, "成功");
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        mSendCompleteCallback = callback;
    }

    public boolean isSendCompleteCallbackExists() {
        return mSendCompleteCallback != null;
    }

    /**
     * Hands over the completion callback once: it is cleared when taken.
     */
    BasicCallback takeSendCompleteCallback() {
        BasicCallback callback = mSendCompleteCallback;
        mSendCompleteCallback = null;
        return callback;
    }

    public int getUnreceiptCnt() {
        return mUnreceiptCnt;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        mUnreceiptCnt = unreceiptCnt;
    }
}
