/*
 * Names the settings content provider's authority and the settings table's URI built from it.
 */
package com.zaltatro.common.preferences.provider;

import android.net.Uri;

public class SettingsContract {
    public static final String AUTHORITY = "com.zaltatro.android.child.settings";

    public static class SettingsTable {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/settings");
    }
}
