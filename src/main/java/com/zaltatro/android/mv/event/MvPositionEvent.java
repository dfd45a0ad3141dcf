package com.zaltatro.android.mv.event;

/**
 * Posted when an MV's playback stops at a position (ms), so that a list resumes it from there.
 */
public class MvPositionEvent {
    public long mvId;
    public long position;

    public MvPositionEvent(long mvId, long position) {
        this.mvId = mvId;
        this.position = position;
    }
}
