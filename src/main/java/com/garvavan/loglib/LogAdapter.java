/*
 * Sink for an already formatted tag and message, with one method per priority level.
 */
package com.garvavan.loglib;

public interface LogAdapter {

    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void wtf(String tag, String message);
}
