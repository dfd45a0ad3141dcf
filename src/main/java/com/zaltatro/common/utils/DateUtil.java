package com.zaltatro.common.utils;

import android.content.Context;
import java.util.Date;

public class DateUtil {
    public static String currentYearMonth() {
        return new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.getDefault()).format(new Date());
    }

    public static String format(Object first, Object second) {
        // Callers give the pattern and the time (a Date or milliseconds) in either order.
        return first instanceof String ? DateUtils2.format(first, second) : DateUtils2.format(second, first);
    }

    public static Object[] format(Date date, Context context, Object args) { return null;
    }

    public static long parseTime(String time) {
        // "yyyy-MM-dd HH:mm:ss" to milliseconds, 0 when it does not parse.
        try {
            return time == null ? 0 : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
