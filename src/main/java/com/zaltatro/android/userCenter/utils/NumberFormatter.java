package com.zaltatro.android.userCenter.utils;

import com.zaltatro.common.utils.NumberFormatUtils;

/** Counts on the user pages: as they are below 10000, then in 万 and 亿 with one decimal; and a user's last time online. */
public class NumberFormatter {

    public static String format(long count) {
        return NumberFormatUtils.formatNumber(count);
    }

    /** The time (milliseconds) in this device's time zone. */
    public static java.util.Date toLocalTime(long millis) {
        return new java.util.Date(millis);
    }

    /** When a user was last online: minutes or hours ago within a day, else the date. */
    public static String format(java.util.Date time) {
        long ago = System.currentTimeMillis() - time.getTime();
        if (ago < 0) {
            return "";
        }
        if (ago < 3600000L) {
            return Math.max(1, ago / 60000L) + "分钟前在线";
        }
        if (ago < 86400000L) {
            return ago / 3600000L + "小时前在线";
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(time) + "在线";
    }
}
