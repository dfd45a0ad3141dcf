package com.zaltatro.common.utils;

public class StringUtils {
    public static boolean isEmpty(String p0) {
        return p0 == null || p0.toString().length() == 0;
    }

    /** The text itself, or "" for null. */
    public static String normalize(String p0) {
        return p0 == null ? "" : p0;
    }
}
