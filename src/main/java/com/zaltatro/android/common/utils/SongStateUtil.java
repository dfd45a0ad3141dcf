package com.zaltatro.android.common.utils;

/** A song's state on this device. */
public class SongStateUtil {

    /** Downloaded or cached: it plays without the network. */
    public static boolean hasLocalCopy(boolean localExist, boolean cacheExist) {
        return localExist || cacheExist;
    }
}
