package com.zaltatro.common.preferences;

/**
 * Whether the new-version guide has been checked, kept in the app's settings file.
 */
public class GuidePrefs {

    public static boolean isVersionGuideChecked() {
        return settingsPrefs().getBoolean("versionGuideChecked", false);
    }

    public static void setVersionGuideChecked(boolean checked) {
        settingsPrefs().edit().putBoolean("versionGuideChecked", checked).apply();
    }

    private static android.content.SharedPreferences settingsPrefs() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("kg_settings", 0);
    }
}
