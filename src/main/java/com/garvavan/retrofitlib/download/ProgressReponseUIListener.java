/*
 * Throttles download progress coming from the reading thread and posts the reports that pass onto
 * the main thread through a Handler, so subclasses only implement onUIResponseProgress.
 */
package com.garvavan.retrofitlib.download;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载进度监听, 在主线程回调 onUIResponseProgress.
 * 进度变化不足1%时不回调(完成时总会回调), 避免主线程消息过多.
 */
public abstract class ProgressReponseUIListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastPostedBytes = -1L;

    /**
     * 主线程回调下载进度
     *
     * @param bytesRead     已读字节数
     * @param contentLength 总字节数, 未知时为-1
     * @param done          是否读完
     */
    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);

    /**
     * 读取线程回报进度, 转到主线程
     */
    void onResponseProgress(final long bytesRead, final long contentLength, final boolean done) {
        if (!done && mLastPostedBytes >= 0) {
            // A report posts only after the count grows by 1% of the length: a length of 1,000,000
            // gives a 10,000-byte step. An unknown length (-1) uses 64 KiB, and a length under 100
            // gives step 0, so every read posts.
            long step = contentLength > 0 ? contentLength / 100 : 64 * 1024;
            if (bytesRead - mLastPostedBytes < step) {
                return;
            }
        }
        // Before the first report the field is -1, so that report always posts. Resetting to -1 on
        // done makes the next download's first report post as well.
        mLastPostedBytes = done ? -1L : bytesRead;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onUIResponseProgress(bytesRead, contentLength, done);
            }
        });
    }
}
