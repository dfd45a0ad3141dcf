/*
 * Reads boolean settings from the private ktv_settings preferences file through the application
 * context, giving the default when a key is absent.
 */
package com.zaltatro.ktv.framework.common.callback;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The karaoke pages' own settings (one private preferences file).
 */
public class KtvCallback {

    private static final String FILE_NAME = "ktv_settings";

    public static boolean getBoolean(String key, boolean defaultValue) {
        return KGCommonApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }
}
