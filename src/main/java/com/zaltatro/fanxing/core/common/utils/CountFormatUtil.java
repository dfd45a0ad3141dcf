package com.zaltatro.fanxing.core.common.utils;

import java.util.Locale;

/** Play counts as labels show them: up to 9999 as they are, then in 万 (ten thousands) and 亿. */
public class CountFormatUtil {

    public static String formatPlayCount(long count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        if (count < 99999500) {
            return trim(String.format(Locale.US, "%.1f", count / 10000d)) + "万";
        }
        return trim(String.format(Locale.US, "%.1f", count / 100000000d)) + "亿";
    }

    private static String trim(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
