package com.zaltatro.common.preferences;

/**
 * Whether the new-version guide has been checked, kept in the app's settings file.
 */
public class GuidePrefs extends SettingsFile {
    public static boolean isVersionGuideChecked() {
        return settingsPrefs().getBoolean("versionGuideChecked", false);
    }

    public static void setVersionGuideChecked(boolean checked) {
        settingsPrefs().edit().putBoolean("versionGuideChecked", checked).apply();
    }
}
