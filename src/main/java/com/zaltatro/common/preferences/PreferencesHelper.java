/*
 * Gives an instance a way to read a boolean by key from the shared settings file, returning the
 * caller's default when the key is absent.
 */
package com.zaltatro.common.preferences;

public class PreferencesHelper extends SettingsFile {
    public PreferencesHelper(String a0) {
    }

    public boolean getBoolean(String key, boolean defValue) {
        return settingsPrefs().getBoolean(key, defValue);
    }
}
