/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.content.MediaContent, the base of file backed contents.
 */
package cn.jpush.im.android.api.content;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

import java.io.File;

/**
 * Base of contents backed by a file. Both ends of a conversation run on this device in the
 * stand-in, so a "download" answers the local file when it is still there.
 */
public abstract class MediaContent extends MessageContent {

    /** Error code answered when the media file is gone. */
    static final int ERROR_FILE_NOT_FOUND = 871302;

    private final String mLocalPath;

    MediaContent(String localPath) {
        mLocalPath = localPath;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    /**
     * Answers the file at path on the main thread: status 0 with the file when it exists.
     */
    static void answerFile(final String path, final DownloadCompletionCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File file = path == null ? null : new File(path);
                if (file != null && file.isFile()) {
                    callback.onComplete(0, "下载完成", file);
                } else {
                    callback.onComplete(ERROR_FILE_NOT_FOUND, "文件不存在", null);
                }
            }
        });
    }
}
