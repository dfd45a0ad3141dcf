/*
 * Stand-in for a speech recognition SDK (com.iflytek.cloud), which no registry serves; its cloud
 * engine can't be had here. The recognizer starts, reports that no engine is present, and
 * never hears anything.
 */
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {

    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }
}
