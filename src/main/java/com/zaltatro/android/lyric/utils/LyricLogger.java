package com.zaltatro.android.lyric.utils;

import com.zaltatro.common.utils.KGLog;

/** The desktop lyric's log, in debug builds. */
public class LyricLogger {
    private static final String TAG = "desktop_lyric";

    public static void log(String message) {
        if (KGLog.DEBUG) {
            KGLog.d(TAG, message);
        }
    }
}
