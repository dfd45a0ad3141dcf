package com.zaltatro.framework.scan;

import com.zaltatro.android.common.entity.KGMusicForUI;

/** Where a listed song plays from: 1 a downloaded file, 2 a cached file, 3 the user's cloud, 0 the net. */
public class SongSourceChecker {
    public static final int SOURCE_ONLINE = 0;
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_CACHE = 2;
    public static final int SOURCE_CLOUD = 3;

    /** from: the page asking (1001 a song list); each page gets the same answer. */
    public static int getSourceType(KGMusicForUI song, int from) {
        if (song == null) {
            return SOURCE_ONLINE;
        }
        if (song.isLocalFile()) {
            return SOURCE_LOCAL;
        }
        if (song.isCacheFile()) {
            return SOURCE_CACHE;
        }
        return song.isCloudFile() ? SOURCE_CLOUD : SOURCE_ONLINE;
    }
}
