/*
 * Each getter wraps one typed Intent extra read in a null check and a RuntimeException catch, so
 * callers such as IntentUtils get a value or the supplied default instead of an exception.
 */
package com.zaltatro.common.utils;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Reads an intent's extras; a missing intent, a missing extra or extras that cannot be read give
 * the default (or null).
 */
public class IntentExtraUtil {
    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        try {
            // The catch covers runtime failures while the extras bundle is read, such as
            // unparcelling errors; an extra of another type also yields the default through the
            // platform getter.
            return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        try {
            return intent == null ? defaultValue : intent.getIntExtra(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long getLong(Intent intent, String key, long defaultValue) {
        try {
            return intent == null ? defaultValue : intent.getLongExtra(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static Parcelable getParcelable(Intent intent, String key) {
        try {
            // No type check here; the caller casts the result.
            return intent == null ? null : intent.getParcelableExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(Intent intent, String key) {
        try {
            // A missing key gives null, not an empty string.
            return intent == null ? null : intent.getStringExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
