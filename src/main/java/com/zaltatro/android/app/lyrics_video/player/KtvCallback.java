package com.zaltatro.android.app.lyrics_video.player;

/** The part of the song that the video shows: from startTime to endTime, in ms of the song. */
public class KtvCallback {
    public long startTime;
    public long endTime;

    public KtvCallback(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
