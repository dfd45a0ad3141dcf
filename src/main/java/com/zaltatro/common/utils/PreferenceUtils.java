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

    public static int getInt(FragmentActivity p0, String p1, int p2) {
        return getValue(p0, p1, p2);
    }

    /** The value kept under the key, or the default when none of the default's type is kept. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object p0, String p1, T p2) {
        Object value = prefs(p0).getAll().get(p1);
        return value != null && p2 != null && p2.getClass().isInstance(value) ? (T) value : p2;
    }

    public static void put(Context p0, String p1, String p2) {
        putValue(p0, p1, p2);
    }

    public static void putInt(FragmentActivity p0, String p1, int p2) {
        putValue(p0, p1, p2);
    }

    /** Keeps text or a number under the key; anything else is kept as its text. */
    public static void putValue(Object p0, String p1, Object p2) {
        SharedPreferences.Editor editor = prefs(p0).edit();
        if (p2 instanceof Integer) {
            editor.putInt(p1, (Integer) p2);
        } else {
            editor.putString(p1, p2 == null ? null : String.valueOf(p2));
        }
        editor.apply();
    }
}
