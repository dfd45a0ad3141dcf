package com.zaltatro.framework.lyric.entity;

import java.util.Arrays;
import java.util.List;

/** A song's lyric as the trace reads it: its lines and its id. */
public class LyricData {

    private final List<String> lines;
    private final int lyricId;

    public LyricData(String[] lines, int lyricId) {
        this.lines = lines == null ? null : Arrays.asList(lines);
        this.lyricId = lyricId;
    }

    public List<String> getLines() {
        return lines;
    }

    public int getLyricId() {
        return lyricId;
    }
}
