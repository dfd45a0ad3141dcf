package com.zaltatro.common.settings;

public class CommonSettings {
    public static CommonSettings getInstance() {
        return INSTANCE;
    }

    public void setCarEffectFilePath(String carEffectFilePath) {
        putSetting("carEffectFilePath", carEffectFilePath);
    }

    public void setPrivacyAgreed(boolean privacyAgreed) {
        putSetting("privacyAgreed", privacyAgreed);
    }

    public boolean isDefaultClipEnabled() {
        return settingsPrefs().getBoolean("defaultClipEnabled", false);
    }

    /** A setting addressed by its number. */
    public int getInt(int key, int defaultValue) {
        return settingsPrefs().getInt(String.valueOf(key), defaultValue);
    }

    public boolean isVideoRecommendEnabled() {
        return settingsPrefs().getBoolean("videoRecommendEnabled", false);
    }

    public boolean isTitleTranslucent() {
        return settingsPrefs().getBoolean("titleTranslucent", false);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final CommonSettings INSTANCE = new CommonSettings();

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
