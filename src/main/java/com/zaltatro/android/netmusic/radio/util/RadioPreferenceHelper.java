package com.zaltatro.android.netmusic.radio.util;

import com.zaltatro.common.app.KGCommonApplication;

/** The run and radio pages' stored choices. */
public class RadioPreferenceHelper {
    private static final String PREFS = "radio_preferences";

    /** Which entry the user last started from (1: the run page). */
    public static void saveLastEntry(int entry) {
        KGCommonApplication.getContext().getSharedPreferences(PREFS, 0).edit().putInt("last_entry", entry).apply();
    }
}
