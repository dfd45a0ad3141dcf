package com.zaltatro.android.mv.event;

/**
 * Posted while an MV plays: its progress and duration (ms), for the lists that show it.
 */
public class MvProgressEvent {
    public long mvId;
    private final int progress;
    private final int duration;

    public MvProgressEvent(long mvId, int progress, int duration) {
        this.mvId = mvId;
        this.progress = progress;
        this.duration = duration;
    }

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }
}
