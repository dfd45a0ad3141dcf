package com.zaltatro.android.child.state;

/**
 * Posted when a task is completed.
 */
public class TaskCompleteEvent {
    public final int state;
    public final int taskId;

    public TaskCompleteEvent(int state, int taskId) {
        this.state = state;
        this.taskId = taskId;
    }
}
