/*
 * Keeps the personal FM's settings in one SharedPreferences file. The file is fetched from the
 * application context on each call, and every write uses apply(), so it shows in memory at once
 * and reaches disk later.
 */
package com.zaltatro.android.mymusic.personalfm;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The personal FM's stored settings: how often and when the discover-mode tip was shown, when the song list was
 * last shown, and any named number.
 */
public class PersonalFMSettings {

    private static final String KEY_DISCOVER_TIP_COUNT = "KEY_DISCOVER_TIP_COUNT";
    private static final String KEY_DISCOVER_TIP_TIME = "KEY_DISCOVER_TIP_TIME";
    private static final String KEY_SONG_LIST_SHOW_TIME = "KEY_SONG_LIST_SHOW_TIME";

    private static final PersonalFMSettings INSTANCE = new PersonalFMSettings();

    public static PersonalFMSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("personal_fm_settings", Context.MODE_PRIVATE);
    }

    /**
     * Writes under the caller's key in the same file. A key equal to one of the constants
     * overwrites that setting: putInt("KEY_DISCOVER_TIP_COUNT", 5) sets the count to 5.
     */
    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getDiscoverTipCount() {
        return prefs().getInt(KEY_DISCOVER_TIP_COUNT, 0);
    }

    public void increaseDiscoverTipCount() {
        // The count starts from the stored value, 0 if none, so the first call stores 1.
        putInt(KEY_DISCOVER_TIP_COUNT, getDiscoverTipCount() + 1);
    }

    public long getDiscoverTipTime() {
        // Returns 0 until saveDiscoverTipTime has run once.
        return prefs().getLong(KEY_DISCOVER_TIP_TIME, 0);
    }

    public void saveDiscoverTipTime() {
        // Stores the current wall-clock time in milliseconds.
        prefs().edit().putLong(KEY_DISCOVER_TIP_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * The caller supplies the time value.
     */
    public void setSongListShowTime(long time) {
        prefs().edit().putLong(KEY_SONG_LIST_SHOW_TIME, time).apply();
    }
}
