package com.zaltatro.android.userCenter.util;

import com.zaltatro.common.utils.NumberFormatUtils;

/** Counts as the mini-app square shows them: as they are below 10000, then in 万 and 亿 with one decimal. */
public class NumberFormatter {

    public static String format(long count) {
        return NumberFormatUtils.formatNumber(count);
    }
}
