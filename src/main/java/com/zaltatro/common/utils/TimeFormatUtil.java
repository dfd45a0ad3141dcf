/*
 * Formats a millisecond time by a pattern through DateUtils2.formatMillis; formatDuration answers
 * null.
 */
package com.zaltatro.common.utils;

public class TimeFormatUtil {
    public static CharSequence format(long millis, String pattern) {
        return DateUtils2.formatMillis(millis, pattern);
    }

    public static CharSequence formatDuration(long millis, String pattern) { return null;
    }
}
