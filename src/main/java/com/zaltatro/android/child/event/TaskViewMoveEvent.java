package com.zaltatro.android.child.event;

/**
 * Posted when a task view is dragged, so the other task views follow.
 */
public class TaskViewMoveEvent {
    public int[] position;
    public int sourceId;

    public TaskViewMoveEvent(int[] position, int sourceId) {
        this.position = position;
        this.sourceId = sourceId;
    }
}
