package com.zaltatro.android.child.task;

/**
 * Asks the task progress view to show the current progress, as a ratio or as a count.
 */
public class TaskProgressEvent {
    public final boolean useRatio;

    public TaskProgressEvent(boolean useRatio) {
        this.useRatio = useRatio;
    }
}
