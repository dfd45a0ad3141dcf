package com.zaltatro.fanxing.core.common.utils;

/** Text helpers of the live pages: emptiness and counts in the short form the pages show. */
public class FxStringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** A count as shown: below ten thousand as it is, else in units of 万 with one decimal (12.3万). */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        long tenths = count / 1000;
        return tenths % 10 == 0 ? (tenths / 10) + "万" : (tenths / 10) + "." + (tenths % 10) + "万";
    }
}
