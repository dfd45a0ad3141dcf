package com.zaltatro.android.app.lyrics_video.player;

/** The part of the song (audio, ms) and of the video (ms) that a made video holds. */
public class TimeRange {
    public long audioStart;
    public long audioEnd;
    public long videoStart;
    public long videoEnd;

    public long getVideoDuration() {
        return videoEnd - videoStart;
    }
}
