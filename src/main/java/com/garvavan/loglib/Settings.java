/*
 * LoggerPrinter reads these options on every entry, so a change applies from the next log line;
 * LogHelper.init hands this object out for chaining.
 */
package com.garvavan.loglib;

/**
 * 日志输出设置：调用栈行数、是否显示线程信息、调用栈偏移、输出级别与输出适配器。
 * 每个设置方法返回自身，便于链式调用。
 */
public final class Settings {

    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int methodOffset = 0;
    /**
     * Null until first read, when getLogAdapter installs the android.util.Log adapter.
     */
    private LogAdapter logAdapter;

    /**
     * Determines to how logs will be printed
     */
    private LogLevel logLevel = LogLevel.FULL;

    public Settings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    /**
     * 设置打印的调用栈行数，负数按0处理
     */
    public Settings methodCount(int methodCount) {
        if (methodCount < 0) {
            methodCount = 0;
        }
        this.methodCount = methodCount;
        return this;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /**
     * Not clamped, unlike methodCount; LoggerPrinter adds it to the computed stack offset when
     * picking frames.
     */
    public Settings methodOffset(int offset) {
        this.methodOffset = offset;
        return this;
    }

    public Settings logAdapter(LogAdapter logAdapter) {
        this.logAdapter = logAdapter;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    /**
     * 未设置适配器时使用android.util.Log输出
     */
    public LogAdapter getLogAdapter() {
        if (logAdapter == null) {
            logAdapter = new AndroidLogAdapter();
        }
        return logAdapter;
    }

    /**
     * 恢复默认设置
     */
    public void reset() {
        // The adapter is left as set, so a custom adapter survives a reset.
        methodCount = 2;
        methodOffset = 0;
        showThreadInfo = true;
        logLevel = LogLevel.FULL;
    }
}
