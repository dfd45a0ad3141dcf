package com.zaltatro.common.utils;

import android.content.Context;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    public static String b(Object p0) { return null;
    }

    public static String format(Object p0, Object p1) {
        // The pattern first, then the time in milliseconds or a Date.
        Object time = p1 instanceof Number ? new Date(((Number) p1).longValue()) : p1;
        return time instanceof Date ? formatDate((Date) time, String.valueOf(p0)) : null;
    }

    public static Object[] format(Date p0, Context p1, Object p2) { return null;
    }

    public static String formatDate(String p0) { return null;
    }

    public static String formatDate(Date p0, String p1) {
        return p0 == null ? null : new java.text.SimpleDateFormat(p1, java.util.Locale.getDefault()).format(p0);
    }

    public static CharSequence formatDuration(long p0) {
        // Milliseconds as m:ss, or h:mm:ss from an hour on.
        return NumberFormatUtils.formatDuration(new StringBuilder(), (int) (Math.max(0L, p0) / 1000L)).toString();
    }

    public static String formatDuration(Object p0, Object p1) {
        // Seconds, the context first.
        return p1 instanceof Number ? formatTime(p0, ((Number) p1).longValue()) : null;
    }

    public static String formatMillis(long p0, String p1) {
        return formatDate(new Date(p0), p1);
    }

    public static String formatPace(int p0) {
        // Seconds a kilometre, written as minutes' seconds".
        return (p0 / 60) + "'" + (p0 % 60 < 10 ? "0" : "") + (p0 % 60) + "\"";
    }

    public static String formatTime(Object p0, long p1) {
        // Seconds as m:ss, or h:mm:ss from an hour on.
        return NumberFormatUtils.formatDuration(new StringBuilder(), (int) Math.max(0L, p1)).toString();
    }

    public static CharSequence getDateText(Calendar p0) { return null;
    }

    public static long getDayStart(long p0) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(p0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static int getHourOfDay(long p0) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(p0);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static Object getToday() {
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

    public static boolean isCurrentTimeBetween(Date p0, Date p1) {
        Date now = new Date();
        return p0 != null && p1 != null && !now.before(p0) && !now.after(p1);
    }

    public static boolean isRecommendDay() { return false;
    }

    public static boolean isSameDay(long p0, long p1) {
        return getDayStart(p0) == getDayStart(p1);
    }

    public static boolean isToday(long p0) {
        return isSameDay(p0, System.currentTimeMillis());
    }

    public static long parseLong(String p0) {
        try {
            return p0 == null ? 0L : Long.parseLong(p0.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void saveAlarmPeriod(long p0, long p1) {
    }
}
