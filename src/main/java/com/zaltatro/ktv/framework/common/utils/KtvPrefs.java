package com.zaltatro.ktv.framework.common.utils;

import com.zaltatro.ktv.framework.common.callback.KtvCallback;

/** The karaoke pages' settings, read from their preferences file (KtvCallback's). */
public class KtvPrefs {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return KtvCallback.getBoolean(key, defaultValue);
    }
}
