package com.zaltatro.android.common.utils;

/** A song's state in a list: it is available when it can be played or cached. */
public class SongStatusUtils {

    public static boolean isAvailable(boolean canPlay, boolean canCache) {
        return canPlay || canCache;
    }
}
