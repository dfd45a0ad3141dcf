package com.zaltatro.android.netmusic.bills.util;

import com.zaltatro.common.utils.NumberFormatUtils;

/**
 * Play, like and collect counts as the catalogue's lists show them: as they are below ten
 * thousand, else in units of ten thousand (万) or a hundred million (亿), one decimal at most.
 */
public class CountFormatter {

    public static String format(long count) {
        return NumberFormatUtils.formatNumber(count);
    }

    public static String formatCount(long count) {
        return format(count);
    }
}
