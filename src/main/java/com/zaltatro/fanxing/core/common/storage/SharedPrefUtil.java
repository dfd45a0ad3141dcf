/*
 * Stores the live pages' values in one private preferences file, read and written through the
 * application context. Both methods choose the typed accessor by checking the value's class in a
 * fixed order: Boolean, Integer, Long, Float, and otherwise a string. A value should be read with
 * a default of the same type it was stored with.
 */
package com.zaltatro.fanxing.core.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The live pages' preferences: a value is read and written by the type of its default (boolean,
 * int, long, float or string).
 */
public class SharedPrefUtil {

    /**
     * Package-private, so only classes in this package can name the file directly.
     */
    static final String FILE = "fx_shared_prefs";

    private static SharedPreferences prefs(Context context) {
        // Uses the application context so the file is the same whichever activity or fragment
        // asks.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // Any other default, such as a Double 1.5, is read as the string "1.5"; a null default
        // returns null when the key is missing.
        return prefs.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types without their own branch are stored as text, such as a Double 1.5 as "1.5";
            // they come back only when read with a string default.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after sees the new value.
        editor.apply();
    }
}
