/*
 * Runs background tasks on one lazily created, shared ThreadPoolExecutor whose daemon threads are
 * numbered by a counter.
 */
package com.garvavan.commonlib.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池，用于执行耗时任务
 */
public class ThreadPoolUtil {
    private static volatile ThreadPoolUtil sInstance;
    private final ThreadPoolExecutor mExecutor;

    private ThreadPoolUtil() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Core size is the CPU count minus one, clamped to 2..4: 8 CPUs give 4 and 2 CPUs give 2.
        // The maximum is 2 * CPUs + 1, which is 17 for 8 CPUs.
        int coreSize = Math.max(2, Math.min(cpuCount - 1, 4));
        // Threads beyond the core size only start once the 128-slot queue is full. When both the
        // queue and the maximum are exhausted, execute throws RejectedExecutionException under the
        // default policy.
        mExecutor = new ThreadPoolExecutor(coreSize, cpuCount * 2 + 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "wo-pool-" + mCount.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        });
        // Core threads also end after 30 idle seconds.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolUtil getInstance() {
        if (null == sInstance) {
            synchronized (ThreadPoolUtil.class) {
                if (null == sInstance) {
                    sInstance = new ThreadPoolUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 执行任务
     */
    public void execute(Runnable runnable) {
        if (null != runnable) {
            mExecutor.execute(runnable);
        }
    }

    /**
     * 移除还未执行的任务
     */
    public void remove(Runnable runnable) {
        // Removes only tasks that are still queued; running tasks continue.
        mExecutor.remove(runnable);
    }
}
