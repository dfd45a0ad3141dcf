package com.zaltatro.svplayer;

import com.zaltatro.svplayer.log.PlayerLog;

/**
 * Reports the player's caught faults. The crash-report service that they went to is not part of
 * this app: they go to the player's log.
 */
public class SVCrashUtils {

    private static final SVCrashUtils INSTANCE = new SVCrashUtils();

    public static SVCrashUtils getInstance() {
        return INSTANCE;
    }

    public void sendCrashToBugTree(Throwable fault, String message) {
        PlayerLog.e("SVCrashUtils", message + ": " + fault);
    }
}
