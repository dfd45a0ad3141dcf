package com.zaltatro.common.utils;

public class TimeFormatUtil {
    public static CharSequence format(long p0, String p1) {
        return DateUtils2.formatMillis(p0, p1);
    }

    public static CharSequence formatDuration(long p0, String p1) { return null;
    }
}
