package com.zaltatro.android.ad;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Days as the ad settings keep them ("yyyy-MM-dd"), such as the day an ad was closed. */
public class AdDateUtils {

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean isToday(Object day) {
        return day != null && today().equals(String.valueOf(day));
    }
}
