package com.zaltatro.framework.lyric.info;

/** The stored record of a song's lyric: its id on the lyric server. */
public class LyricInfo {
    private long id;

    public LyricInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
