package com.zaltatro.android.app.fanxing.classify.utils;

import com.zaltatro.android.app.fanxing.classify.util.DateFormatUtil;

/** The floating day header of the voice diary: the same text as the list's day headers. */
public class TimeFormatter {

    public static String format(String time, String pattern) {
        return DateFormatUtil.format(time, pattern);
    }
}
