/*
 * Stores and reads settings in one private SharedPreferences file. The typed putter or getter is
 * chosen by the runtime type of the value or default passed in.
 */
package com.zaltatro.svplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's own key-value store (one private preferences file). A value is read back as the
 * type of the default given, and written as the type of the value given.
 */
public class SPUtils {

    private static final String FILE_NAME = "svplayer_sp";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context gives every caller the same preferences file,
        // whatever Context it passes.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including Double and null, is written as its String.valueOf text:
            // 2.5 becomes "2.5", and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException. For example, 2.5 put as a Double is stored as a string, so
            // reading it with default 0f fails.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default returns the stored string, or null when the key is absent.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
