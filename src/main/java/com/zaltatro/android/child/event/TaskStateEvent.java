package com.zaltatro.android.child.event;

/**
 * Posted when a game task changes state.
 */
public class TaskStateEvent {
    public final int state;
    public final int taskId;

    public TaskStateEvent(int state, int taskId) {
        this.state = state;
        this.taskId = taskId;
    }
}
