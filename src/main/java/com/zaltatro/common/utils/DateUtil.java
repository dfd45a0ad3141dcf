package com.zaltatro.common.utils;

import android.content.Context;
import java.util.Date;

public class DateUtil {
    public static String currentYearMonth() {
        return new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.getDefault()).format(new Date());
    }

    public static String format(Object p0, Object p1) {
        // Callers give the pattern and the time (a Date or milliseconds) in either order.
        return p0 instanceof String ? DateUtils2.format(p0, p1) : DateUtils2.format(p1, p0);
    }

    public static Object[] format(Date p0, Context p1, Object p2) { return null;
    }

    public static long parseTime(String p0) {
        // "yyyy-MM-dd HH:mm:ss" to milliseconds, 0 when it does not parse.
        try {
            return p0 == null ? 0 : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).parse(p0).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
