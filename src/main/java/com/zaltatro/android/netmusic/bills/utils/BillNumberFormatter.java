package com.zaltatro.android.netmusic.bills.utils;

import com.zaltatro.common.utils.NumberFormatUtils;

/** Counts as the bills and user pages show them: as they are below 10000, then in 万 and 亿. */
public class BillNumberFormatter {

    public static String format(long count) {
        return NumberFormatUtils.formatNumber(count);
    }
}
