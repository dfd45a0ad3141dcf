package com.zaltatro.android.useraccount;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A user's music age: how long ago the account was registered, from the register time and the
 * server's current time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"), in whole years ("3年"), or in
 * months below a year ("5个月", at least one).
 */
public class MusicAgeHelper {

    public static String getMusicAge(String registerTime, String currentTime) {
        Calendar from = parse(registerTime);
        Calendar to = parse(currentTime);
        if (from == null || to == null) {
            return "";
        }
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        if (months >= 12) {
            return (months / 12) + "年";
        }
        return Math.max(1, months) + "个月";
    }

    private static Calendar parse(String time) {
        if (time == null) {
            return null;
        }
        String value = time.trim();
        String pattern = value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(value));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
