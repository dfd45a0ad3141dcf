package com.zaltatro.framework.lyric;

/** A song's lyric as the share panel found it: its file's path ("" when there is none). */
public class LyricInfo {
    public String lyric;

    public LyricInfo(String lyric) {
        this.lyric = lyric;
    }
}
