/*
 * A lazily created singleton that reads and writes two voice diary values in the app's private
 * "setting" store, fetching the store from the application context on every call. The shortcut
 * prompt flag defaults to true, so the prompt keeps showing until
 * setShowDiaryShortcutPrompt(false) is stored.
 */
package com.zaltatro.framework.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The voice diary's settings: its subtitle and whether the shortcut prompt is still to show. */
public class CommonSettingPrefs {
    private static final String STORE = "setting";
    private static final String VOICE_DIARY_SUBTITLE = "voice_diary_subtitle";
    private static final String SHOW_DIARY_SHORTCUT_PROMPT = "show_diary_shortcut_prompt";

    private static volatile CommonSettingPrefs instance;

    public static CommonSettingPrefs getInstance() {
        // Double-checked locking: because the field is volatile, threads that skip the lock still
        // see a fully built instance.
        if (instance == null) {
            synchronized (CommonSettingPrefs.class) {
                if (instance == null) {
                    instance = new CommonSettingPrefs();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** The stored subtitle, "" when none is set (the page shows nothing then). */
    public String getVoiceDiarySubtitle() {
        return prefs().getString(VOICE_DIARY_SUBTITLE, "");
    }

    public boolean shouldShowDiaryShortcutPrompt() {
        return prefs().getBoolean(SHOW_DIARY_SHORTCUT_PROMPT, true);
    }

    public void setShowDiaryShortcutPrompt(boolean show) {
        // apply updates memory at once and writes to disk in the background.
        prefs().edit().putBoolean(SHOW_DIARY_SHORTCUT_PROMPT, show).apply();
    }
}
