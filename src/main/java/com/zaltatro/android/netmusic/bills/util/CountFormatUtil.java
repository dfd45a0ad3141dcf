package com.zaltatro.android.netmusic.bills.util;

import com.zaltatro.common.utils.NumberFormatUtils;

/** Counts as the flow's items show them: plays, comments and likes, in 万 and 亿 from 10000 on. */
public class CountFormatUtil {

    public static String formatPlayCount(long count) {
        return NumberFormatUtils.formatNumber(count);
    }

    public static String formatCount(long count) {
        return NumberFormatUtils.formatNumber(count);
    }
}
