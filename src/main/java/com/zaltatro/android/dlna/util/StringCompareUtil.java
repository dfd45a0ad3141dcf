package com.zaltatro.android.dlna.util;

/** Compares two strings as String.compareTo does, or ignoring case; null sorts first. */
public class StringCompareUtil {

    public static int compare(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }
}
