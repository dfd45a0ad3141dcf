package com.zaltatro.android.netmusic.bills.utils;

/** The lists' helpers; formatCount is the count formatter's ({@link com.zaltatro.android.netmusic.bills.util.CountFormatter}). */
public class BillsUtils extends com.zaltatro.android.netmusic.bills.util.CountFormatter {
}
