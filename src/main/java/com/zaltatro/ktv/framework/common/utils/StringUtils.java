package com.zaltatro.ktv.framework.common.utils;

/** String checks of the karaoke framework. */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The text as a whole number, or the fallback when it is none. */
    public static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
