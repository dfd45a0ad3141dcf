package com.zaltatro.android.userCenter.utils;

import com.zaltatro.common.utils.NumberFormatUtils;

/** Counts on the user pages: as they are below 10000, then in 万 and 亿 with one decimal. */
public class NumberFormatter {

    public static String format(long count) {
        return NumberFormatUtils.formatNumber(count);
    }
}
