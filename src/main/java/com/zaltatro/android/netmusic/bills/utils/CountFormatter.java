package com.zaltatro.android.netmusic.bills.utils;

/** The count formatter ({@link com.zaltatro.android.netmusic.bills.util.CountFormatter}) under the name some lists import. */
public class CountFormatter extends com.zaltatro.android.netmusic.bills.util.CountFormatter {
}
