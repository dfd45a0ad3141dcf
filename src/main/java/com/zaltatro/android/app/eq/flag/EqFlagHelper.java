package com.zaltatro.android.app.eq.flag;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** Bit flags of the sound effect's one-off prompts, kept in the preferences (a set bit means shown). */
public class EqFlagHelper {

    private static final String KEY = "eq_flags";

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("eq_flags", 0);
    }

    public static boolean isFlagSet(int flag) {
        return (prefs().getInt(KEY, 0) & flag) != 0;
    }

    public static boolean hasFlag(int flag) {
        return isFlagSet(flag);
    }

    public static void setFlag(int flag) {
        prefs().edit().putInt(KEY, prefs().getInt(KEY, 0) | flag).apply();
    }

    public static void clearFlag(int flag) {
        prefs().edit().putInt(KEY, prefs().getInt(KEY, 0) & ~flag).apply();
    }

    /** A prompt is enabled until its flag has been set. */
    public static boolean isEnabled(int flag) {
        return !isFlagSet(flag);
    }
}
