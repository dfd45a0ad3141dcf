/*
 * Loads the native player library at most once per process and caches the outcome, so later calls
 * return the first result without trying again.
 */
package com.zaltatro.common.player.kugouplayer;

import android.util.Log;

/**
 * Loads the player's native library once; tells whether it is there.
 */
public class LibraryManager {

    private static final String LIBRARY = "kgplayer";
    /**
     * Null until the first call, then fixed at true or false.
     */
    private static Boolean loaded;

    public static synchronized boolean loadLibrary() {
        if (loaded == null) {
            try {
                System.loadLibrary(LIBRARY);
                loaded = true;
            } catch (Throwable t) {
                Log.w("LibraryManager", "native player library not available: " + t);
                loaded = false;
            }
        }
        return loaded;
    }
}
