package com.zaltatro.android.netmusic.bills.util;

/** The count formatter ({@link CountFormatter}) under the name the moments page imports. */
public class CountFormatUtils extends CountFormatter {
}
