package com.zaltatro.android.app.player.shortvideo.entity;

/**
 * Which videos are asked for: the song (mixId), the slice, its number and its length, the row and column in play;
 * the play (playId), the source and slice type that key a slice's video cache, the kind of video in play, and the
 * line a first page starts at.
 */
public class SliceVideoParam {
    public long mixId;
    public String sliceId;
    public int sliceNum;
    public long playId;
    public String sourceKey;
    public int sliceType;
    public int videoType;
    public int startIndex;
    public float duration;
    public int columnNumber;
    public String currentLine;
    /** The cell delegate that asks (its id). */
    public long delegateId;

    public float getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "SliceVideoParam{mixId=" + mixId + ", sliceId=" + sliceId + ", duration=" + duration
                + ", columnNumber=" + columnNumber + ", currentLine=" + currentLine
                + ", sliceNum=" + sliceNum + ", playId=" + playId + ", sourceKey=" + sourceKey + ", sliceType=" + sliceType
                + ", videoType=" + videoType + ", startIndex=" + startIndex + "}";
    }
}
