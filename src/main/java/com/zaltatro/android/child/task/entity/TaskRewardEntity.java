package com.zaltatro.android.child.task.entity;

/**
 * A finished task to submit: the task, how long it ran, and its code and event ids.
 */
public class TaskRewardEntity {

    public int taskId;
    public int timeLength;
    public String tCode;
    public String eventId;

    public TaskRewardEntity setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }
}
