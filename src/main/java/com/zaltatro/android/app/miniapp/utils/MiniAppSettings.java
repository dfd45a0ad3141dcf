package com.zaltatro.android.app.miniapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The mini-app host's own settings (such as whether the menu's flow-task entry shows its red dot). */
public class MiniAppSettings {

    private static final MiniAppSettings INSTANCE = new MiniAppSettings();

    public static MiniAppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("miniapp_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
