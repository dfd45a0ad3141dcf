package com.zaltatro.android.child.task;

/**
 * A share task waiting for the share's result: its id, its progress and the share result.
 */
public class PendingTask {
    public int taskId;
    public int progress;
    public Object extra;
}
