/*
 * Remembers the last tab index, which is 0 until one is stored, and whether the guide is enabled.
 * The guide flag defaults to true, so a fresh install has it on until setGuideEnabled(false) is
 * stored.
 */
package com.zaltatro.common.preferences;

public class RecTabPreferences extends SettingsFile {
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
}
