package com.zaltatro.common.preferences;

public class RecTabPreferences {
    public static int getLastTabIndex() {
        return settingsPrefs().getInt("lastTabIndex", 0);
    }

    public static boolean isGuideEnabled() {
        return settingsPrefs().getBoolean("guideEnabled", true);
    }

    public static void setGuideEnabled(boolean guideEnabled) {
        putSetting("guideEnabled", guideEnabled);
    }

    public static void setLastTabIndex(int lastTabIndex) {
        putSetting("lastTabIndex", lastTabIndex);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final RecTabPreferences INSTANCE = new RecTabPreferences();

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
