package com.zaltatro.common.utils;

public class PreferenceHelper extends com.zaltatro.common.preferences.SettingsFile {
    public static PreferenceHelper get(Object context) {
        return INSTANCE;
    }

    public static PreferenceHelper get(android.content.Context context, String name) {
        // One preferences file holds all the settings, whatever the name asked for.
        return INSTANCE;
    }

    /** The object kept under key (Java-serialized, Base64 text); null when none or unreadable. */
    public Object getAsObject(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                new java.io.ByteArrayInputStream(android.util.Base64.decode(value, android.util.Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        return getString(key);
    }

    public static PreferenceHelper getInstance(android.content.Context context) {
        return INSTANCE;
    }

    /** The named preferences: the one settings file, as PreferenceHelper.get gives it. */
    public static PreferenceHelper getPreferences(Object context, String name) {
        return INSTANCE;
    }

    public String getString(String key) {
        return settingsPrefs().getString(key, null);
    }

    public void load() {
    }

    public void put(String key, String value) {
        putSetting(key, value);
    }

    public void put(String key, int value) {
        putSetting(key, value);
    }

    public void putString(String key, String value) {
        putSetting(key, value);
    }

    public void remove(String key) {
        putSetting(key, null);
    }

    private static final PreferenceHelper INSTANCE = new PreferenceHelper();
}
