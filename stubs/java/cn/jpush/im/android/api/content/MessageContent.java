/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.content.MessageContent, the base of every message content.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of message contents: the content type and the extras attached to the content.
 */
public abstract class MessageContent {

    private final Map<String, String> mStringExtras = new HashMap<>();
    private final Map<String, Boolean> mBooleanExtras = new HashMap<>();

    public abstract ContentType getContentType();

    public String getStringExtra(String key) {
        synchronized (mStringExtras) {
            return mStringExtras.get(key);
        }
    }

    public void setStringExtra(String key, String value) {
        synchronized (mStringExtras) {
            mStringExtras.put(key, value);
        }
    }

    /**
     * @return the extra, or null when it was never set
     */
    public Boolean getBooleanExtra(String key) {
        synchronized (mBooleanExtras) {
            return mBooleanExtras.get(key);
        }
    }

    public void setBooleanExtra(String key, Boolean value) {
        synchronized (mBooleanExtras) {
            mBooleanExtras.put(key, value);
        }
    }
}
