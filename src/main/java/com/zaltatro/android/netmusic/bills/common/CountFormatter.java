package com.zaltatro.android.netmusic.bills.common;

/** The count formatter ({@link com.zaltatro.android.netmusic.bills.util.CountFormatter}) under the name the moments page imports. */
public class CountFormatter extends com.zaltatro.android.netmusic.bills.util.CountFormatter {
}
