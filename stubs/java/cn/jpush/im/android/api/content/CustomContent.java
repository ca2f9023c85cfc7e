/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.content.CustomContent.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom message content: a map of string values chosen by the sender.
 */
public class CustomContent extends MessageContent {

    private final Map<String, String> mValues = new HashMap<>();

    public void setStringValue(String key, String value) {
        synchronized (mValues) {
            mValues.put(key, value);
        }
    }

    /**
     * @return a copy of every string value
     */
    public Map<String, String> getAllStringValues() {
        synchronized (mValues) {
            return new HashMap<>(mValues);
        }
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
