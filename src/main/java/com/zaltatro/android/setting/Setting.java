package com.zaltatro.android.setting;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings kept in the "setting" preferences, opened once at start.
 */
public class Setting {

    static final String PREFS = "setting";
    static final String KEY_STARTUP_SOUND = "startup_sound";

    private static SharedPreferences prefs;

    public static void init(Application application) {
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** Whether the start plays its sound; off until the user turns it on. */
    public static boolean isStartupSoundEnabled(Context context) {
        return prefs(context).getBoolean(KEY_STARTUP_SOUND, false);
    }
}
