/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted when the peer has read messages sent with a read receipt.
 */
public class MessageReceiptStatusChangeEvent {

    private final Conversation mConversation;
    private final List<MessageReceiptMeta> mMetas;

    public MessageReceiptStatusChangeEvent(Conversation conversation, List<MessageReceiptMeta> metas) {
        mConversation = conversation;
        mMetas = metas;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public List<MessageReceiptMeta> getMessageReceiptMetas() {
        return new ArrayList<>(mMetas);
    }

    /**
     * New unread-receipt count of one sent message.
     */
    public static class MessageReceiptMeta {

        private final long mServerMsgId;
        private final int mUnReceiptCnt;

        public MessageReceiptMeta(long serverMsgId, int unReceiptCnt) {
            mServerMsgId = serverMsgId;
            mUnReceiptCnt = unReceiptCnt;
        }

        public long getServerMsgId() {
            return mServerMsgId;
        }

        public int getUnReceiptCnt() {
            return mUnReceiptCnt;
        }
    }
}
