package com.zaltatro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

/** Small values the pages keep between runs (text or numbers), in the app's shared preferences. */
public class PreferenceUtils {
    static final String NAME = "kg_preference_utils";

    private static SharedPreferences prefs(Object context) {
        return ((Context) context).getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(FragmentActivity activity, String key, int defValue) {
        return getValue(activity, key, defValue);
    }

    /** The value kept under the key, or the default when none of the default's type is kept. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String key, T defValue) {
        Object value = prefs(context).getAll().get(key);
        return value != null && defValue != null && defValue.getClass().isInstance(value) ? (T) value : defValue;
    }

    public static void put(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void putInt(FragmentActivity activity, String key, int value) {
        putValue(activity, key, value);
    }

    /** Keeps text or a number under the key; anything else is kept as its text. */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }
}
