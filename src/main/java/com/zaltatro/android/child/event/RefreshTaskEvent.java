package com.zaltatro.android.child.event;

/**
 * Asks the task views to refresh.
 */
public class RefreshTaskEvent {
    public final int type;
    public final int taskId;

    public RefreshTaskEvent(int type, int taskId) {
        this.type = type;
        this.taskId = taskId;
    }
}
