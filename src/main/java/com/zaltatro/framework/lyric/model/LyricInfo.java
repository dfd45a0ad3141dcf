package com.zaltatro.framework.lyric.model;

/** A song's lyric record as the player's menu reads it: its id on the lyric server. */
public class LyricInfo extends com.zaltatro.framework.lyric.info.LyricInfo {

    public LyricInfo(int lyricId) {
        super(lyricId);
    }

    public int getLyricId() {
        return (int) getId();
    }
}
