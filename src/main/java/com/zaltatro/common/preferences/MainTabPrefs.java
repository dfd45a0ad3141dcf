/*
 * Reads the index of the selected main tab from the settings file, giving 0 when none has been
 * stored.
 */
package com.zaltatro.common.preferences;

public class MainTabPrefs extends SettingsFile {
    public static int getSelectedTab() {
        return settingsPrefs().getInt("selectedTab", 0);
    }
}
