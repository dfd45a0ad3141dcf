package com.zaltatro.android.child.task;

import android.content.DialogInterface;

/**
 * A task's reward dialog put off while it may not show (MV on top, a game running): the task, its
 * coins and what runs when the dialog is closed.
 */
public class PendingTaskReward {
    public final int taskId;
    public final int coins;
    public final DialogInterface.OnCancelListener listener;

    public PendingTaskReward(int taskId, int coins, DialogInterface.OnCancelListener listener) {
        this.taskId = taskId;
        this.coins = coins;
        this.listener = listener;
    }
}
