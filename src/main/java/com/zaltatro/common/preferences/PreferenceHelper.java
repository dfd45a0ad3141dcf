/*
 * Its one method, flush, returns at once without touching the settings file.
 */
package com.zaltatro.common.preferences;

public class PreferenceHelper extends SettingsFile {
    public static void flush() {
    }
}
