/*
 * Uses reflection on the runtime's internal Daemons classes to check and stop the finalizer
 * watchdog thread. Both public methods read the singleton from the static INSTANCE field and use
 * members declared on its superclass. Any failure makes the check return false and makes the stop
 * only log a warning.
 */
package com.garvavan.commonlib.utils;

import com.garvavan.loglib.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 停止系统的FinalizerWatchdogDaemon，避免对象finalize超时时抛出TimeoutException导致崩溃。
 * 依赖系统内部类java.lang.Daemons，取不到时什么也不做。
 */
public class WatchDogKillerUtil {
    private static final String DAEMON_CLASS = "java.lang.Daemons$FinalizerWatchdogDaemon";

    private WatchDogKillerUtil() {
    }

    /**
     * 看门狗线程是否还在运行
     */
    public static boolean checkWatchDogAlive() {
        try {
            Class<?> clazz = Class.forName(DAEMON_CLASS);
            Object instance = getInstance(clazz);
            // The thread field is declared on the superclass, so getDeclaredField on the class
            // itself would not find it.
            Field threadField = clazz.getSuperclass().getDeclaredField("thread");
            threadField.setAccessible(true);
            Object thread = threadField.get(instance);
            return thread instanceof Thread && ((Thread) thread).isAlive();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 停止看门狗线程
     */
    public static void stopWatchDog() {
        try {
            Class<?> clazz = Class.forName(DAEMON_CLASS);
            Object instance = getInstance(clazz);
            // 调用守护线程自身的stop方法
            Method stopMethod = clazz.getSuperclass().getDeclaredMethod("stop");
            stopMethod.setAccessible(true);
            stopMethod.invoke(instance);
        } catch (Throwable e) {
            Logger.w("Stop watch dog failed : " + e.getMessage());
        }
    }

    private static Object getInstance(Class<?> clazz) throws Exception {
        Field instanceField = clazz.getDeclaredField("INSTANCE");
        instanceField.setAccessible(true);
        // INSTANCE is a static field, hence the null receiver.
        return instanceField.get(null);
    }
}
