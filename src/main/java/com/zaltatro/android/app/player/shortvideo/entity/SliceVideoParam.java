package com.zaltatro.android.app.player.shortvideo.entity;

/** Which videos are asked for: the song (mixId), the slice and its length, and the row and column in play. */
public class SliceVideoParam {
    public long mixId;
    public String sliceId;
    public float duration;
    public int columnNumber;
    public String currentLine;

    public float getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "SliceVideoParam{mixId=" + mixId + ", sliceId=" + sliceId + ", duration=" + duration
                + ", columnNumber=" + columnNumber + ", currentLine=" + currentLine + "}";
    }
}
