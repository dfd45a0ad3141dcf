package com.zaltatro.common.event;

/**
 * Drops the task that the main screen keeps to run later.
 */
public class PendingTaskClearEvent {
}
