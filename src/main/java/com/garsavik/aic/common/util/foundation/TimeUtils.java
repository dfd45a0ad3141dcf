package com.garsavik.aic.common.util.foundation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing for the times the servers send.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Null when the text does not match the pattern. */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** -1 for a null date. */
    public static long date2Millis(Date date) {
        return date == null ? -1 : date.getTime();
    }
}
