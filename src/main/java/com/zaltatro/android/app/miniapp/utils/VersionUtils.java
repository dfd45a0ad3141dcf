package com.zaltatro.android.app.miniapp.utils;

import android.text.TextUtils;

/**
 * Compares mini-app package versions such as "0.0.868", part by part as numbers; a missing or
 * empty version is older than any other.
 */
public class VersionUtils {

    /** Whether newVersion is later than oldVersion. */
    public static boolean isNewerVersion(String oldVersion, String newVersion) {
        return compare(newVersion, oldVersion) > 0;
    }

    /** Whether newVersion is later than curVersion. */
    public static boolean hasNewVersion(String curVersion, String newVersion) {
        return compare(newVersion, curVersion) > 0;
    }

    /** Whether version is earlier than other. */
    public static boolean isOlder(String version, String other) {
        return compare(version, other) < 0;
    }

    private static int compare(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return TextUtils.isEmpty(a) ? (TextUtils.isEmpty(b) ? 0 : -1) : 1;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** The part's leading digits; 0 when it has none. */
    private static long number(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
