package com.zaltatro.common.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.toString().length() == 0;
    }

    /** The text itself, or "" for null. */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }
}
