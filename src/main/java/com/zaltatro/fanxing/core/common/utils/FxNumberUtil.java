package com.zaltatro.fanxing.core.common.utils;

/** A count as labels show it (up to 9999 as it is, then in 万 and 亿). */
public class FxNumberUtil {

    public static String formatCount(long count) {
        return CountFormatUtil.formatPlayCount(count);
    }
}
