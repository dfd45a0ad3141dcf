package com.zaltatro.common.preferences;

/**
 * Settings store: the app's settings, one preferences file ("kg_settings") for all its settings
 * classes, which extend this to read and write it.
 */
public class SettingsFile {
    protected static android.content.SharedPreferences settingsPrefs() {
        return prefs("kg_settings");
    }

    protected static void putSetting(String key, Object value) {
        put(settingsPrefs(), key, value);
    }

    static android.content.SharedPreferences prefs(String name) {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
    }

    /** Writes the value as its own kind (a boolean, int, long, float, else its text); null removes the key. */
    static void put(android.content.SharedPreferences prefs, String key, Object value) {
        android.content.SharedPreferences.Editor e = prefs.edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.apply();
    }
}
