package com.zaltatro.android.netmusic.bills.utils;

/** The count formatter ({@link com.zaltatro.android.netmusic.bills.util.CountFormatter}) under the name the playlist card imports. */
public class PlayCountFormatter extends com.zaltatro.android.netmusic.bills.util.CountFormatter {
}
