package com.zaltatro.common.settings;

public class PlayerConfig {
    public Object getCarEffectConfig() {
        return settingsPrefs().getString("carEffectConfig", null);
    }

    public int getEqIndex() {
        return settingsPrefs().getInt("eqIndex", 0);
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCarLyricOn() {
        return settingsPrefs().getBoolean("carLyricOn", false);
    }

    public boolean isHardwareDecodeEnabled() {
        return settingsPrefs().getBoolean("hardwareDecodeEnabled", false);
    }

    public boolean isLockScreenEnabled() {
        return settingsPrefs().getBoolean("lockScreenEnabled", false);
    }

    public boolean isShowRunModeTip() {
        return settingsPrefs().getBoolean("showRunModeTip", true);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final PlayerConfig INSTANCE = new PlayerConfig();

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
