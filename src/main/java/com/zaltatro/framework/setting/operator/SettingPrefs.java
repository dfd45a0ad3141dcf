package com.zaltatro.framework.setting.operator;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The main screen's settings: which sound effect type is switched on, whether the player page has
 * been opened and whether audio identification opens the player page. Kept in the "setting" store.
 */
public class SettingPrefs {
    private static final String STORE = "setting";
    private static final String EFFECT_TYPE = "sound_effect_type_";
    private static final String PLAYER_OPENED = "player_opened";
    private static final String AUDIO_IDENTIFY_SHOW_PLAYER = "audio_identify_show_player_fragment";

    private static volatile SettingPrefs instance;

    public static SettingPrefs getInstance() {
        if (instance == null) {
            synchronized (SettingPrefs.class) {
                if (instance == null) {
                    instance = new SettingPrefs();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private boolean isEffectTypeEnabled(int type) {
        return prefs().getBoolean(EFFECT_TYPE + type, false);
    }

    public boolean isEffectType0Enabled() {
        return isEffectTypeEnabled(0);
    }

    public boolean isEffectType2Enabled() {
        return isEffectTypeEnabled(2);
    }

    public boolean isEffectType3Enabled() {
        return isEffectTypeEnabled(3);
    }

    public boolean isEffectType4Enabled() {
        return isEffectTypeEnabled(4);
    }

    public void setPlayerOpened(boolean opened) {
        prefs().edit().putBoolean(PLAYER_OPENED, opened).apply();
    }

    public void setAudioIdentifyShowPlayerFragment(boolean show) {
        prefs().edit().putBoolean(AUDIO_IDENTIFY_SHOW_PLAYER, show).apply();
    }

    /** The play mode the settings keep (1 sequential, 2 single repeat, 3 shuffle); 1 when none is kept. */
    public int getPlayMode() {
        return com.zaltatro.framework.setting.preferences.AppSettings.getInstance().getInt("play_mode", 1);
    }
}
