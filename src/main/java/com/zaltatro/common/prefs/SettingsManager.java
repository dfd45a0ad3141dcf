package com.zaltatro.common.prefs;

public class SettingsManager {
    public String getCurrentUserKey() {
        return settingsPrefs().getString("currentUserKey", null);
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Object getString(String p0, String p1) {
        return settingsPrefs().getString(p0, p1 == null ? null : String.valueOf(p1));
    }

    public void putString(String p0, Object p1) {
        putSetting(p0, p1);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final SettingsManager INSTANCE = new SettingsManager();

    private static android.content.SharedPreferences settingsPrefs() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("kg_settings", 0);
    }

    private static void putSetting(String key, Object value) {
        android.content.SharedPreferences.Editor e = settingsPrefs().edit();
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
