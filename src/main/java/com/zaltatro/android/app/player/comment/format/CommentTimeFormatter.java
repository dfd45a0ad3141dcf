package com.zaltatro.android.app.player.comment.format;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows when a comment was written, from its add time ("yyyy-MM-dd HH:mm:ss" or seconds since the
 * epoch): "刚刚" within a minute, minutes or hours ago within the day, then the date ("MM-dd" this
 * year, "yyyy-MM-dd" before).
 */
public class CommentTimeFormatter {
    private static final CommentTimeFormatter INSTANCE = new CommentTimeFormatter();

    public static CommentTimeFormatter getInstance() {
        return INSTANCE;
    }

    public String format(String addTime) {
        Date date = parse(addTime);
        if (date == null) {
            return addTime == null ? "" : addTime;
        }
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < 60_000L) {
            return "刚刚";
        }
        if (ago < 3_600_000L) {
            return ago / 60_000L + "分钟前";
        }
        if (ago < 86_400_000L) {
            return ago / 3_600_000L + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parse(String addTime) {
        if (TextUtils.isEmpty(addTime)) {
            return null;
        }
        if (TextUtils.isDigitsOnly(addTime)) {
            return new Date(Long.parseLong(addTime) * 1000L);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(addTime);
        } catch (ParseException e) {
            return null;
        }
    }
}
