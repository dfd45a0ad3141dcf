package com.zaltatro.android.child.state;

/**
 * Asks the child pages to refresh their task state.
 */
public class ChildRefreshEvent {
    public final int type;
    public final int taskId;

    public ChildRefreshEvent(int type, int taskId) {
        this.type = type;
        this.taskId = taskId;
    }
}
