package com.zaltatro.common.msgcenter.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A message's time as the message lists show it: "刚刚" within a minute, minutes or hours ago
 * today, "昨天" yesterday, else the date (with the year when it is not this year). The time is in
 * seconds; withClock adds the hour to yesterday and to dates, fullDate always writes the year.
 */
public class TimeUtil {
    public static String formatTime(long timeSec, boolean withClock, boolean fullDate) {
        long now = System.currentTimeMillis();
        long time = timeSec * 1000;
        long diff = now - time;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String clock = withClock ? " HH:mm" : "";
        if (!fullDate && time >= today.getTimeInMillis() && diff >= 0) {
            if (diff < 60000) {
                return "刚刚";
            }
            return diff < 3600000 ? diff / 60000 + "分钟前" : diff / 3600000 + "小时前";
        }
        if (!fullDate && time >= today.getTimeInMillis() - 86400000L && time < today.getTimeInMillis()) {
            return "昨天" + new SimpleDateFormat(clock, Locale.CHINA).format(new Date(time));
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean thisYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        String pattern = (fullDate || !thisYear ? "yyyy-MM-dd" : "MM-dd") + clock;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
