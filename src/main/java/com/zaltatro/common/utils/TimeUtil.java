/*
 * formatTime answers null for any duration and pattern.
 */
package com.zaltatro.common.utils;

public class TimeUtil {
    public static CharSequence formatTime(long duration, String pattern) { return null;
    }
}
