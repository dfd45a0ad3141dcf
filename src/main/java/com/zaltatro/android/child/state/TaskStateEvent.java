package com.zaltatro.android.child.state;

/**
 * Posted when a task changes state.
 */
public class TaskStateEvent {
    public final int state;
    public final int taskId;

    public TaskStateEvent(int state, int taskId) {
        this.state = state;
        this.taskId = taskId;
    }
}
