package com.zaltatro.fanxing.util;

/** Number parsing that never throws. */
public class NumberUtil {

    /** The number in {@code text}, or 0 when it is empty or not a number. */
    public static int parseInt(String text) {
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
