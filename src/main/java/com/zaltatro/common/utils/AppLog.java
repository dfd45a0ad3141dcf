/*
 * Logging hooks: DEBUG is false, and debug discards its arguments.
 */
package com.zaltatro.common.utils;

public class AppLog {
    public static final boolean DEBUG = false;

    public static void debug(String tag, Object msg) {
    }
}
