package com.zaltatro.android.netmusic.bills.util;

/** The comment and listen counts of a playlist's header, formatted as the catalogue's counts. */
public class BillsCountFormat {

    public static String formatComment(long count) {
        return CountFormatter.format(count);
    }

    public static String formatListen(long count) {
        return CountFormatter.format(count);
    }
}
