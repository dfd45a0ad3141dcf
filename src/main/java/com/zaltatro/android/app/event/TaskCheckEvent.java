package com.zaltatro.android.app.event;

/**
 * The task centre's tasks should be checked again.
 */
public class TaskCheckEvent {
}
