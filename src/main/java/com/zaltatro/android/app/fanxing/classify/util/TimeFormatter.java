package com.zaltatro.android.app.fanxing.classify.util;

/** How long ago a room was last on line, from the time elapsed since then. */
public class TimeFormatter {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(long elapsedMillis) {
        if (elapsedMillis < MINUTE) {
            return "just now";
        }
        if (elapsedMillis < HOUR) {
            return elapsedMillis / MINUTE + " min ago";
        }
        if (elapsedMillis < DAY) {
            return elapsedMillis / HOUR + " h ago";
        }
        return elapsedMillis / DAY + " d ago";
    }
}
