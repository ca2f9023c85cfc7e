/*
 * Wraps a response body so each read through its source adds the bytes read to a running total and
 * reports that total to the listener, with done set once the wrapped source returns -1. Content
 * type and length come straight from the wrapped body.
 */
package com.garvavan.retrofitlib.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 读取时回报进度的响应体
 */
class ProgressResponseBody extends ResponseBody {
    private final ResponseBody mResponseBody;
    private final ProgressReponseUIListener mListener;
    private BufferedSource mBufferedSource;

    ProgressResponseBody(ResponseBody responseBody, ProgressReponseUIListener listener) {
        this.mResponseBody = responseBody;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached, so repeated source() calls share one stream and one
        // byte total.
        if (null == mBufferedSource) {
            mBufferedSource = Okio.buffer(progressSource(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    private Source progressSource(Source source) {
        return new ForwardingSource(source) {
            private long mTotalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 marks the end of the stream and is not added, so the final report repeats the
                // full total with done true.
                boolean done = bytesRead == -1;
                if (!done) {
                    mTotalBytesRead += bytesRead;
                }
                // contentLength() is -1 when the length is unknown, which the listener handles
                // with its fixed 64 KiB step.
                mListener.onResponseProgress(mTotalBytesRead, contentLength(), done);
                return bytesRead;
            }
        };
    }
}
