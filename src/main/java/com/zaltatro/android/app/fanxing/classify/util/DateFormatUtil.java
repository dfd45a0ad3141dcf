package com.zaltatro.android.app.fanxing.classify.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The day header of a dated list: "dd/MM", the day first so that its two digits can stand out. */
public class DateFormatUtil {

    /** Reads the time in the given pattern; text that does not fit it comes back unchanged. */
    public static String format(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(time);
            return new SimpleDateFormat("dd/MM", Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}
