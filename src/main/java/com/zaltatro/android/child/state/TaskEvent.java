package com.zaltatro.android.child.state;

/**
 * Posted when a task makes progress.
 */
public class TaskEvent {
    public final int state;
    public final int taskId;

    public TaskEvent(int state, int taskId) {
        this.state = state;
        this.taskId = taskId;
    }
}
