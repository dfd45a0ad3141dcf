package com.zaltatro.android.common.utils;

/** What a song has on this device. */
public class SongUtils {

    /** The song plays without the network: it is cached or downloaded. */
    public static boolean isLocalAvailable(boolean hasCache, boolean hasLocalFile) {
        return hasCache || hasLocalFile;
    }
}
