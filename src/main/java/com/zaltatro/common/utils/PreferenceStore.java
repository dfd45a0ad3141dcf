/*
 * A settings-file subclass with one shared instance: putBoolean writes through putSetting, but
 * getBoolean answers false whatever was written.
 */
package com.zaltatro.common.utils;

public class PreferenceStore extends com.zaltatro.common.preferences.SettingsFile {
    public boolean getBoolean(String key) { return false;
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        putSetting(key, value);
    }

    private static final PreferenceStore INSTANCE = new PreferenceStore();
}
