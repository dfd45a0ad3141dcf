package com.zaltatro.framework.lyric;

import com.zaltatro.framework.lyric.display.mode.LyricMultiType;

import java.util.Collections;
import java.util.List;

/**
 * A song's lyric: its rows in order, each with the time (ms) it begins and its words, the kind of
 * lyric (TYPE_WORD times each word, TYPE_LINE only the rows) and its id on the lyric server.
 */
public class LyricData {
    public static final int TYPE_WORD = 1;
    public static final int TYPE_LINE = 2;

    private final String[] lines;
    private final String[][] words;
    private final long[] rowBeginTimes;
    private final int type;
    private int lyricId;

    public LyricData(String[] lines, String[][] words, long[] rowBeginTimes, int type) {
        this.lines = lines;
        this.words = words;
        this.rowBeginTimes = rowBeginTimes;
        this.type = type;
    }

    public String[] getLines() {
        return lines;
    }

    public String[][] getWords() {
        return words;
    }

    public long[] getRowBeginTimes() {
        return rowBeginTimes;
    }

    public int getType() {
        return type;
    }

    public int getLyricId() {
        return lyricId;
    }

    public void setLyricId(int lyricId) {
        this.lyricId = lyricId;
    }

    /** The languages the lyric holds: its rows are the original words, with no translation or transliteration. */
    public List<LyricMultiType> getLanguageTypes() {
        return Collections.singletonList(LyricMultiType.Origin);
    }

    /** The languages the lyric holds, as the language settings name them: the original words only. */
    public List<com.zaltatro.framework.lyric.language.type.LyricMultiType> getLyricTypes() {
        return Collections.singletonList(com.zaltatro.framework.lyric.language.type.LyricMultiType.Origin);
    }

    /** The row sung at the time: the last one begun, or -1 before the first. */
    public int getRowAt(long time) {
        int row = -1;
        for (int i = 0; i < rowBeginTimes.length && rowBeginTimes[i] <= time; i++) {
            row = i;
        }
        return row;
    }
}
