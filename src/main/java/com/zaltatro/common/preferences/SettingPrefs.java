/*
 * Uses a single shared instance to read and write player settings in the settings file. It reads
 * four effect flags, each false until stored, and stores the player-opened flag as a boolean
 * through putSetting.
 */
package com.zaltatro.common.preferences;

public class SettingPrefs extends SettingsFile {
    public static SettingPrefs getInstance() {
        return INSTANCE;
    }

    public boolean isEffectType0Enabled() {
        return settingsPrefs().getBoolean("effectType0Enabled", false);
    }

    public boolean isEffectType2Enabled() {
        return settingsPrefs().getBoolean("effectType2Enabled", false);
    }

    public boolean isEffectType3Enabled() {
        return settingsPrefs().getBoolean("effectType3Enabled", false);
    }

    public boolean isEffectType4Enabled() {
        return settingsPrefs().getBoolean("effectType4Enabled", false);
    }

    public void setPlayerOpened(boolean playerOpened) {
        putSetting("playerOpened", playerOpened);
    }

    /**
     * Assigned when the class initializes, which happens before any static method can run, so
     * getInstance returns this instance even though the field is declared below it.
     */
    private static final SettingPrefs INSTANCE = new SettingPrefs();
}
