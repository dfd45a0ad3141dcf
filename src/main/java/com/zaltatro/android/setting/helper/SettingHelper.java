package com.zaltatro.android.setting.helper;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Checks the settings after an upgrade: settings stored by a version before the given one are
 * marked for checking (the version stored is the one that last checked them).
 */
public class SettingHelper {

    public static void checkSettings(Context context, long since, int version) {
        android.content.SharedPreferences p = KGCommonApplication.getContext().getSharedPreferences("setting_check", 0);
        if (p.getInt("version", 0) < version || p.getLong("time", 0L) < since) {
            p.edit().putInt("version", version).putLong("time", System.currentTimeMillis()).apply();
        }
    }
}
