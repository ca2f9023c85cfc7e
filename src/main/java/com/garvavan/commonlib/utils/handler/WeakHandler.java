/*
 * Forwards posting, sending and removal calls to a private static Handler subclass bound to the
 * chosen looper, by default the main one. The outer object holds a strong reference to the
 * callback. The inner handler, which queued messages refer to, holds it only weakly. Once the
 * outer object and any other holders are gone, pending messages find no callback and are dropped.
 */
package com.garvavan.commonlib.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 不泄漏页面的Handler：内部Handler是静态类，只弱引用消息回调，回调的强引用由本对象持有，
 * 页面释放本对象后，队列中的消息不会让页面无法回收。Runnable照常投递并执行，页面销毁时应调用
 * removeCallbacksAndMessages(null)删除未执行的任务。默认运行在主线程。
 */
public class WeakHandler {
    /**
     * 强引用持有回调，内部Handler只弱引用它
     */
    private final Handler.Callback mCallback;
    /**
     * Messages sent here keep only this inner handler reachable, not the outer object.
     */
    private final ExecHandler mExec;

    public WeakHandler() {
        this(Looper.getMainLooper(), null);
    }

    public WeakHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public WeakHandler(Looper looper) {
        this(looper, null);
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        mCallback = callback;
        // With no callback, handleMessage ignores messages, but posted Runnables still run because
        // Handler dispatches them itself.
        mExec = new ExecHandler(looper, null == callback ? null : new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return mExec.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        // A null Runnable is skipped.
        if (null != r) {
            mExec.removeCallbacks(r);
        }
    }

    public final boolean sendMessage(Message msg) {
        return mExec.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mExec.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mExec.sendMessageDelayed(msg, delayMillis);
    }

    public final void removeMessages(int what) {
        mExec.removeMessages(what);
    }

    public final boolean hasMessages(int what) {
        return mExec.hasMessages(what);
    }

    /**
     * 删除token对应的Runnable和消息，token为null时全部删除
     */
    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
    }

    public final Message obtainMessage(int what) {
        return mExec.obtainMessage(what);
    }

    public final Looper getLooper() {
        return mExec.getLooper();
    }

    /**
     * Static, so it holds no implicit reference to an enclosing instance.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference returns null, and the message is silently dropped.
            Handler.Callback callback = null == mCallback ? null : mCallback.get();
            if (null != callback) {
                callback.handleMessage(msg);
            }
        }
    }
}
