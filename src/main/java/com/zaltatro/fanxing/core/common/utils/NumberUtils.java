package com.zaltatro.fanxing.core.common.utils;

/**
 * Number parsing that doesn't throw: text that isn't a number gives 0.
 */
public class NumberUtils {

    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
