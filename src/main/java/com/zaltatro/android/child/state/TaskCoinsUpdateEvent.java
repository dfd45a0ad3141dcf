package com.zaltatro.android.child.state;

/**
 * Posted when the task coins change.
 */
public class TaskCoinsUpdateEvent {
}
