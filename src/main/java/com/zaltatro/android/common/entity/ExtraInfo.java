package com.zaltatro.android.common.entity;

/**
 * The part of a song that is played, in milliseconds from its start (a climax clip, or the piece
 * of a programme that a personal FM item covers).
 */
public class ExtraInfo {
    public long start;
    public long end;
    /** The list's source key and flag that the song was shown under. */
    public String sourceKey;
    public boolean sourceFlag;

    public ExtraInfo() {
    }

    public ExtraInfo(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
