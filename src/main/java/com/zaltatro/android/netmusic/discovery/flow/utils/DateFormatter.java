/*
 * Formats dates as year-month-day through one shared instance.
 */
package com.zaltatro.android.netmusic.discovery.flow.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A publish date as the lists show it (2024-05-01). */
public class DateFormatter {
    private static final DateFormatter INSTANCE = new DateFormatter();

    public static DateFormatter getInstance() {
        return INSTANCE;
    }

    public String format(Date date) {
        // Building the SimpleDateFormat on each call keeps formatter state from being shared
        // between callers.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
