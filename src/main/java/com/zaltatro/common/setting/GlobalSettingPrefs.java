package com.zaltatro.common.setting;

public class GlobalSettingPrefs {
    public static GlobalSettingPrefs getInstance() {
        return INSTANCE;
    }

    public String isCarLyricOpen() {
        return settingsPrefs().getString("carLyricOpen", null);
    }

    public boolean isCustomFontOn() {
        return settingsPrefs().getBoolean("customFontOn", false);
    }

    public boolean isDesktopLyricOn() {
        return settingsPrefs().getBoolean("desktopLyricOn", false);
    }

    public boolean isHeadsetControlOn() {
        return settingsPrefs().getBoolean("headsetControlOn", false);
    }

    public boolean isLaunchSwitchOn() {
        return settingsPrefs().getBoolean("launchSwitchOn", false);
    }

    public boolean isLockScreenOn() {
        return settingsPrefs().getBoolean("lockScreenOn", false);
    }

    public boolean isNotificationOn() {
        return settingsPrefs().getBoolean("notificationOn", false);
    }

    public boolean isSyncFlagEnabled() {
        return settingsPrefs().getBoolean("syncFlagEnabled", false);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final GlobalSettingPrefs INSTANCE = new GlobalSettingPrefs();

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
