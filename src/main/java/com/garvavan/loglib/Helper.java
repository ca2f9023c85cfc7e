/*
 * Static text helpers for the log library: emptiness and content equality for any CharSequence,
 * and rendering a Throwable's stack trace to a String.
 */
package com.garvavan.loglib;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final class Helper {
    private Helper() {
    }

    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Compares content, not type: two Strings use String.equals, while any other pair of equal
     * length is compared char by char, so a StringBuilder "ab" equals the String "ab"; one null
     * gives false.
     */
    static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a != null && b != null) {
            int length;
            if ((length = a.length()) == b.length()) {
                if (a instanceof String && b instanceof String) {
                    return a.equals(b);
                } else {
                    for (int i = 0; i < length; i++) {
                        if (a.charAt(i) != b.charAt(i)) return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    static String getStackTraceString(Throwable throwable) {
        if (null == throwable) {
            return "";
        }
        // Walks the whole cause chain, so an IOException caused by an UnknownHostException also
        // yields an empty string.
        Throwable checkThrowable = throwable;
        while (null != checkThrowable) {
            if (checkThrowable instanceof UnknownHostException) {
                return "";
            }
            checkThrowable = checkThrowable.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
