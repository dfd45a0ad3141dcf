/*
 * Date and time helpers: it formats Dates, millisecond and second counts, and running paces as
 * text, finds the local start of a day, and compares times against days and ranges. Formatting
 * builds a new SimpleDateFormat on each call, using the default locale and time zone. Duration
 * text is built by NumberFormatUtils. Day logic works through Calendar in the default time zone,
 * and getDayStart is the base that isSameDay, isToday and getTodayStart build on.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    public static String format(Object pattern, Object value) {
        // The pattern first, then the time in milliseconds or a Date.
        Object time = value instanceof Number ? new Date(((Number) value).longValue()) : value;
        return time instanceof Date ? formatDate((Date) time, String.valueOf(pattern)) : null;
    }

    public static Object[] format(Date date, Context context, Object pattern) { return null;
    }

    public static String formatDate(String date) { return null;
    }

    public static String formatDate(Date date, String pattern) {
        // No formatter is shared between calls or threads; a null date gives null.
        return date == null ? null : new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(date);
    }

    /**
     * Negative input counts as 0, and the division drops part-seconds, so 125,900 ms becomes 125
     * seconds.
     */
    public static CharSequence formatDuration(long millis) {
        // Milliseconds as m:ss, or h:mm:ss from an hour on.
        return NumberFormatUtils.formatDuration(new StringBuilder(), (int) (Math.max(0L, millis) / 1000L)).toString();
    }

    /**
     * A value that is not a Number gives null; a Long of 3725 is passed to formatTime as 3725
     * seconds.
     */
    public static String formatDuration(Object context, Object seconds) {
        // Seconds, the context first.
        return seconds instanceof Number ? formatTime(context, ((Number) seconds).longValue()) : null;
    }

    public static String formatMillis(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * 305 splits into 5 and 5 and is written 5'05"; the input is expected to be a non-negative
     * count.
     */
    public static String formatPace(int secondsPerKm) {
        // Seconds a kilometre, written as minutes' seconds".
        return (secondsPerKm / 60) + "'" + (secondsPerKm % 60 < 10 ? "0" : "") + (secondsPerKm % 60) + "\"";
    }

    /**
     * Negative seconds count as 0, and narrowing to int assumes fewer than about 2.1 billion
     * seconds.
     */
    public static String formatTime(Object context, long seconds) {
        // Seconds as m:ss, or h:mm:ss from an hour on.
        return NumberFormatUtils.formatDuration(new StringBuilder(), (int) Math.max(0L, seconds)).toString();
    }

    public static CharSequence getDateText(Calendar calendar) { return null;
    }

    public static long getDayStart(long time) {
        // The default time zone applies, so 14:30:15.250 becomes 00:00:00.000 of the same local
        // date.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static int getHourOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Gives 0 to 23 in local time.
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static Object getToday() {
        // The same yyyy-MM-dd text as getTodayDate, typed as an Object, as with getTodayString.
        return getTodayDate();
    }

    public static String getTodayDate() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    public static long getTodayStart() {
        return getDayStart(System.currentTimeMillis());
    }

    public static Object getTodayString() {
        return getTodayDate();
    }

    public static boolean isBirthdayToday() { return false;
    }

    public static boolean isCurrentTimeBetween(Date first, Date second) {
        Date now = new Date();
        // Both ends count, so a now equal to first or to second is inside. A null bound, or a
        // first later than second, gives false.
        return first != null && second != null && !now.before(first) && !now.after(second);
    }

    public static boolean isRecommendDay() { return false;
    }

    public static boolean isSameDay(long time1, long time2) {
        // Compares local midnights, so 23:59 and 00:01 of the next day differ, while 00:00 and
        // 23:59 of the same day match.
        return getDayStart(time1) == getDayStart(time2);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static long parseLong(String text) {
        try {
            // The text is trimmed first, so " 42 " gives 42; null, empty or non-numeric text gives
            // 0, the same answer as "0".
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void saveAlarmPeriod(long startTime, long endTime) {
    }
}
