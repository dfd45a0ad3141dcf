package com.zaltatro.ktv.framework.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the karaoke and comment pages: how long ago something was published, a date, a
 * duration, and parsing a time text back into milliseconds.
 */
public class TimeFormatUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Times below this are taken as seconds since the epoch, as the servers send them. */
    private static final long SECONDS_LIMIT = 100000000000L;

    private static long toMillis(long time) {
        return time < SECONDS_LIMIT ? time * 1000L : time;
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前" within a week, else the date. */
    public static String formatTime(long time) {
        long millis = toMillis(time);
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed < MINUTE) {
            return "刚刚";
        } else if (elapsed < HOUR) {
            return elapsed / MINUTE + "分钟前";
        } else if (elapsed < DAY) {
            return elapsed / HOUR + "小时前";
        } else if (elapsed < 7 * DAY) {
            return elapsed / DAY + "天前";
        }
        return formatDate(time);
    }

    /** A duration in milliseconds as [HH:]mm[:ss]. */
    public static String formatTime(long duration, boolean showHour, boolean showSecond) {
        long seconds = Math.max(0, duration) / 1000;
        long hours = seconds / 3600;
        long minutes = showHour ? (seconds % 3600) / 60 : seconds / 60;
        StringBuilder builder = new StringBuilder();
        if (showHour) {
            builder.append(String.format(Locale.US, "%02d:", hours));
        }
        builder.append(String.format(Locale.US, "%02d", minutes));
        if (showSecond) {
            builder.append(String.format(Locale.US, ":%02d", seconds % 60));
        }
        return builder.toString();
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(toMillis(time)));
    }

    /** The time in milliseconds, or 0 when the text does not match the pattern. */
    public static long parseTime(String text, String pattern) {
        if (text == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
