package com.zaltatro.android.common.utils;

/** Flags of a listed song. */
public class SongFlagUtils {

    /** A song that lies on the device, as a downloaded or a cached file, and plays without the net. */
    public static boolean isSpecialSong(boolean isLocalFile, boolean isCacheFile) {
        return isLocalFile || isCacheFile;
    }
}
