/*
 * Writes one long or string into a private preferences file that the caller names; apply() saves
 * it in the background, so nothing reports a failed write.
 */
package com.zaltatro.android.common.utils;

import android.content.Context;

/** Values kept in a named preferences file. */
public class SharedPrefUtil {

    public static void putLong(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
