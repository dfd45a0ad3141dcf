package com.zaltatro.common.utils;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Reads an intent's extras; a missing intent, a missing extra or extras that cannot be read give
 * the default (or null).
 */
public class IntentExtraUtil {
    public static boolean getBoolean(Intent p0, String p1, boolean p2) {
        try {
            return p0 == null ? p2 : p0.getBooleanExtra(p1, p2);
        } catch (RuntimeException e) {
            return p2;
        }
    }

    public static int getInt(Intent p0, String p1, int p2) {
        try {
            return p0 == null ? p2 : p0.getIntExtra(p1, p2);
        } catch (RuntimeException e) {
            return p2;
        }
    }

    public static long getLong(Intent p0, String p1, long p2) {
        try {
            return p0 == null ? p2 : p0.getLongExtra(p1, p2);
        } catch (RuntimeException e) {
            return p2;
        }
    }

    public static Parcelable getParcelable(Intent p0, String p1) {
        try {
            return p0 == null ? null : p0.getParcelableExtra(p1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(Intent p0, String p1) {
        try {
            return p0 == null ? null : p0.getStringExtra(p1);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
