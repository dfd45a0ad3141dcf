package com.zaltatro.framework.audioad.log;

import com.zaltatro.common.utils.KGLog;

/** Writes where an audio ad was shown and why it was closed to the log. */
public class AudioAdLogger {
    private static final String TAG = "AudioAdLogger";

    public static void logShow(String position) {
        KGLog.d(TAG, "show " + position);
    }

    public static void logClose(String reason) {
        KGLog.d(TAG, "close " + reason);
    }
}
