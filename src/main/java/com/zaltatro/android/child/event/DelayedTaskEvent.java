package com.zaltatro.android.child.event;

/**
 * Asks the main screen to run a task after a delay in milliseconds on its handler.
 */
public class DelayedTaskEvent {
    public final Runnable task;
    public final long delay;

    public DelayedTaskEvent(Runnable task, long delay) {
        this.task = task;
        this.delay = delay;
    }
}
