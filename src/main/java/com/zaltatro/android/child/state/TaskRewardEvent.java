package com.zaltatro.android.child.state;

/**
 * Posted when a task earns its coins.
 */
public class TaskRewardEvent {
    public final int taskId;
    public final int coins;

    public TaskRewardEvent(int taskId, int coins) {
        this.taskId = taskId;
        this.coins = coins;
    }
}
