/*
 * A lazily created singleton wraps one private preferences file; the static getInt reads through
 * the instance, creating it from the application context on first use, and each put overload
 * applies its own edit asynchronously.
 */
package com.zaltatro.ktv.android.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The karaoke pages' saved settings, kept in their own preferences file.
 */
public class KtvPreferences {
    private static final String NAME = "ktv_preferences";
    private static volatile KtvPreferences instance;

    private final SharedPreferences preferences;

    private KtvPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the volatile field lets later calls skip the lock, and the inner
     * check stops two racing threads from building two instances.
     */
    public static KtvPreferences getInstance() {
        if (instance == null) {
            synchronized (KtvPreferences.class) {
                if (instance == null) {
                    instance = new KtvPreferences(KGCommonApplication.getContext());
                }
            }
        }
        return instance;
    }

    public static int getInt(String key, int defValue) {
        return getInstance().preferences.getInt(key, defValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
