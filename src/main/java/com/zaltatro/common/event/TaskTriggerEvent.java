package com.zaltatro.common.event;

/**
 * Posted when something the task centre counts has been done.
 */
public class TaskTriggerEvent {

    public final boolean triggered;

    public TaskTriggerEvent(boolean triggered) {
        this.triggered = triggered;
    }
}
