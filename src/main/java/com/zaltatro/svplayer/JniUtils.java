package com.zaltatro.svplayer;

import com.zaltatro.svplayer.log.PlayerLog;

/**
 * Loads the player's native libraries. The ffmpeg extractor's library is an outside native library
 * that this app does not hold: ExtractorConfig reads every source through the platform's
 * MediaExtractor, and a failed load is only logged.
 */
public class JniUtils {

    private static boolean loaded;

    public static synchronized void loadLibrarys() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            System.loadLibrary("svffmpeg");
        } catch (UnsatisfiedLinkError e) {
            PlayerLog.e("JniUtils", "the ffmpeg library is not held: " + e.getMessage());
        }
    }
}
