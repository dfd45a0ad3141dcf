package com.zaltatro.android.app.miniapp.utils;

/**
 * Counts how often the floating-window permission prompt was shown, kept in the app's settings
 * file so that the prompt stops repeating.
 */
public class FloatPermissionCounter extends com.zaltatro.common.preferences.SettingsFile {
    private static final FloatPermissionCounter INSTANCE = new FloatPermissionCounter();

    public static FloatPermissionCounter getInstance() {
        return INSTANCE;
    }

    public int getCount() {
        return settingsPrefs().getInt("floatPermissionAlertCount", 0);
    }

    public void setCount(int count) {
        settingsPrefs().edit().putInt("floatPermissionAlertCount", count).apply();
    }
}
