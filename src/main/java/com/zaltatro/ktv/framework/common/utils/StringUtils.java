package com.zaltatro.ktv.framework.common.utils;

/** String checks of the karaoke framework. */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
