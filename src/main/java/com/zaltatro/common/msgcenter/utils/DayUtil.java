package com.zaltatro.common.msgcenter.utils;

import java.util.Calendar;

/** Day counts between two times. */
public class DayUtil {

    /** Calendar days from the day of {@code from} to the day of {@code to}; negative when to is earlier. */
    public static int getDayDiff(long from, long to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 3600 * 1000.0));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
