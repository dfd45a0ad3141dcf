/*
 * Reads whether the app has launched before from the settings file; the answer is false until that
 * flag is stored.
 */
package com.zaltatro.common.preferences;

public class LaunchPrefs extends SettingsFile {
    public static boolean hasLaunchedBefore() {
        return settingsPrefs().getBoolean("launchedBefore", false);
    }
}
