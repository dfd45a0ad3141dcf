package com.zaltatro.common.filemanager.dao;

/** How often a song (or video) was played, by its hash: the plays of its local files. */
public class SongPlayCounter {

    public static int getPlayCount(String hash) {
        return FilePlayCounter.getPlayCount(hash);
    }
}
