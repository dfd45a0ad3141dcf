package com.zaltatro.android.app.event;

/**
 * A task of the task centre changed its state.
 */
public class TaskStateEvent {
}
