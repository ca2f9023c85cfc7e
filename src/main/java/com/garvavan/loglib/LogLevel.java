package com.garvavan.loglib;

/**
 * Two-state logging switch: FULL or NONE.
 */
public enum LogLevel {
    /**
     * Full logging
     */
    FULL,

    /**
     * User might want to turn off logging all together
     */
    NONE
}
