package com.zaltatro.android.netmusic.search.utils;

/** A found user's description as a search row shows it: on one line, without the spaces at its ends. */
public class SearchTextUtils {

    public static String formatDesc(String desc) {
        if (desc == null) {
            return "";
        }
        return desc.replaceAll("[\\r\\n]+", " ").trim();
    }
}
