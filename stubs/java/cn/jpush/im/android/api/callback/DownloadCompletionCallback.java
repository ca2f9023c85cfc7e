/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.callback.DownloadCompletionCallback.
 */
package cn.jpush.im.android.api.callback;

import java.io.File;

/**
 * Answer of a media download; status 0 with the local file, otherwise an error code and null.
 */
public abstract class DownloadCompletionCallback {

    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
