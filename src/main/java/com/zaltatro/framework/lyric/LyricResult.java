package com.zaltatro.framework.lyric;

/** The outcome of reading a lyric text: its data, or hasError with the reason. */
public class LyricResult {
    public boolean hasError;
    public String errorMessage;
    public LyricData lyricData;
}
