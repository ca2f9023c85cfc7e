package com.garvavan.loglib;

/**
 * 日志门面，Logger的所有输出都经由这里交给Printer格式化后打印
 */
public final class LogHelper {
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    public static final int INFO = 4;
    public static final int VERBOSE = 2;
    public static final int WARN = 5;

    private static final String DEFAULT_TAG = "PRETTYLOGGER";

    private static Printer sPrinter = new LoggerPrinter();

    private LogHelper() {
    }

    /**
     * It is used to get the settings object in order to change settings
     *
     * @return the settings object
     */
    public static Settings init() {
        return init(DEFAULT_TAG);
    }

    /**
     * It is used to change the tag
     *
     * @param tag is the given string which will be used in Logger as TAG
     */
    public static Settings init(String tag) {
        sPrinter = new LoggerPrinter();
        return sPrinter.init(tag);
    }

    public static void resetSettings() {
        sPrinter.resetSettings();
    }

    public static Printer t(String tag) {
        return sPrinter.t(tag, sPrinter.getSettings().getMethodCount());
    }

    public static Printer t(int methodCount) {
        return sPrinter.t(null, methodCount);
    }

    public static Printer t(String tag, int methodCount) {
        return sPrinter.t(tag, methodCount);
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        sPrinter.log(priority, tag, message, throwable);
    }

    public static void d(String message, Object... args) {
        sPrinter.d(message, args);
    }

    public static void d(Object object) {
        sPrinter.d(object);
    }

    public static void e(String message, Object... args) {
        sPrinter.e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        sPrinter.e(throwable, message, args);
    }

    public static void i(String message, Object... args) {
        sPrinter.i(message, args);
    }

    public static void v(String message, Object... args) {
        sPrinter.v(message, args);
    }

    public static void w(String message, Object... args) {
        sPrinter.w(message, args);
    }

    public static void wtf(String message, Object... args) {
        sPrinter.wtf(message, args);
    }

    /**
     * Formats the json content and print it
     *
     * @param json the json content
     */
    public static void json(String json) {
        sPrinter.json(json);
    }

    /**
     * Formats the json content and print it
     *
     * @param xml the xml content
     */
    public static void xml(String xml) {
        sPrinter.xml(xml);
    }
}
