/*
 * Wraps android.os.CountDownTimer so one object can be started repeatedly. start cancels any
 * running countdown, then builds a fresh platform timer from the stored duration and interval, and
 * forwards its ticks and finish to whatever callback is set at that moment. mTimer is non-null
 * only while a countdown is running, and cancel clears it without a finish callback.
 */
package com.garvavan.merchant.base.helper;

/**
 * 倒计时, 封装系统CountDownTimer, 可重复start, 回调在主线程
 */
public class CountDownTimer {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    /**
     * A platform timer runs only once, so a new one is built on every start; null means no
     * countdown is active.
     */
    private android.os.CountDownTimer mTimer;
    private CountDownCallBack mCountDownCallBack;

    /**
     * @param millisInFuture    倒计时总时长(毫秒)
     * @param countDownInterval 回调间隔(毫秒)
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
    }

    public void setCountDownCallBack(CountDownCallBack countDownCallBack) {
        this.mCountDownCallBack = countDownCallBack;
    }

    /**
     * 开始倒计时, 正在进行的倒计时先取消
     */
    public void start() {
        // Cancelling first keeps at most one platform timer ticking; two would deliver interleaved
        // ticks to the same callback.
        cancel();
        mTimer = new android.os.CountDownTimer(mMillisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The callback field is read at each tick, so a callback set or replaced after
                // start still receives events.
                if (null != mCountDownCallBack) {
                    mCountDownCallBack.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before notifying: clearing it afterwards would wipe out a new timer that
                // the callback started from onFinish.
                mTimer = null;
                if (null != mCountDownCallBack) {
                    mCountDownCallBack.onFinish();
                }
            }
        };
        mTimer.start();
    }

    /**
     * 取消倒计时, 不回调onFinish
     */
    public void cancel() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 倒计时回调
     */
    public interface CountDownCallBack {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
