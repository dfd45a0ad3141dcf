package com.zaltatro.android.child.event;

/**
 * The child task progress shown on the main screen.
 */
public class ChildTaskProgressEvent {
    public int progress;
    public int total;

    public ChildTaskProgressEvent(int progress, int total) {
        this.progress = progress;
        this.total = total;
    }
}
