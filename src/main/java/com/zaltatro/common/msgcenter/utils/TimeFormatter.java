package com.zaltatro.common.msgcenter.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A message's time as its list shows it: "刚刚" or "N分钟前" for the last hour when relative, the time of day
 * for today, "昨天" for yesterday, the month and day this year, else the full date; withTime adds the time of
 * day to a date.
 */
public class TimeFormatter {

    public static String format(long timeMillis, boolean relative, boolean withTime) {
        long now = System.currentTimeMillis();
        long ago = now - timeMillis;
        if (relative && ago >= 0 && ago < 60 * 60 * 1000L) {
            return ago < 60 * 1000L ? "刚刚" : (ago / (60 * 1000L)) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeMillis));
        if (sameDay(today, then)) {
            return time;
        }
        int thisYear = today.get(Calendar.YEAR);
        today.add(Calendar.DAY_OF_YEAR, -1);
        String date;
        if (sameDay(today, then)) {
            date = "昨天";
        } else if (thisYear == then.get(Calendar.YEAR)) {
            date = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(timeMillis));
        } else {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
        }
        return withTime ? date + " " + time : date;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
