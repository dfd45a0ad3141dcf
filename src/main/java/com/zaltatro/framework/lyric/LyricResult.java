package com.zaltatro.framework.lyric;

/** The outcome of reading a lyric text: its data, or hasError with the reason. */
public class LyricResult {
    public boolean hasError;
    public String errorMessage;
    /** The failure's code for the error reports ("2002": no timed rows). */
    public String errorCode;
    public LyricData lyricData;
}
