/*
 * A shared settings object over the SettingsFile store that only reads player-wide switches. Each
 * method reads one fixed key, and all the flags except the lock screen read false when nothing is
 * stored.
 */
package com.zaltatro.common.setting;

public class GlobalSettingPrefs extends com.zaltatro.common.preferences.SettingsFile {
    public static GlobalSettingPrefs getInstance() {
        return INSTANCE;
    }

    public String isCarLyricOpen() {
        // The setting is kept as text, so this returns the stored string, or null if none was
        // written, rather than a boolean.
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

    /** The lock screen while a song plays: on, as nothing in this tree gives a switch that writes it. */
    public boolean isLockScreenOn() {
        return settingsPrefs().getBoolean("lockScreenOn", true);
    }

    public boolean isNotificationOn() {
        return settingsPrefs().getBoolean("notificationOn", false);
    }

    public boolean isSyncFlagEnabled() {
        return settingsPrefs().getBoolean("syncFlagEnabled", false);
    }

    /**
     * One object, made at class initialization and returned by getInstance.
     */
    private static final GlobalSettingPrefs INSTANCE = new GlobalSettingPrefs();
}
