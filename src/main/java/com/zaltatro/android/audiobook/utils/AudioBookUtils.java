package com.zaltatro.android.audiobook.utils;

import java.util.Locale;

/**
 * Texts of the audiobook lists.
 */
public class AudioBookUtils {

    /** A play or join count as shown: 9999, 1.2万, 3.4亿. */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000L) {
            return String.format(Locale.CHINA, "%.1f万", count / 10000f);
        }
        return String.format(Locale.CHINA, "%.1f亿", count / 100000000f);
    }
}
