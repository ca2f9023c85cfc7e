/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.options.MessageSendingOptions.
 */
package cn.jpush.im.android.api.options;

/**
 * Options of one send. Only the read receipt flag is used.
 */
public class MessageSendingOptions {

    private boolean mNeedReadReceipt;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        mNeedReadReceipt = needReadReceipt;
    }

    public boolean isNeedReadReceipt() {
        return mNeedReadReceipt;
    }
}
