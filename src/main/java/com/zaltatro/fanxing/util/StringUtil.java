package com.zaltatro.fanxing.util;

/** Text checks of the live pages. */
public class StringUtil {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
