package com.zaltatro.android.setting.guide;

import android.content.Context;

/**
 * A settings guide (of a type; 2 the download one) that may come up once the given delay has
 * passed: the time it is due is kept in the app's preferences, per type.
 */
public class SettingsGuide {

    private static final String PREFS = "settings_guide";

    public static void setDelay(Context context, long delayMillis, int type) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("due_" + type, System.currentTimeMillis() + delayMillis).apply();
    }
}
