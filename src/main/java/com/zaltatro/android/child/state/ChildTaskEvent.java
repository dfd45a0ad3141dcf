package com.zaltatro.android.child.state;

/**
 * Posted when the child pages switch task content on or off.
 */
public class ChildTaskEvent {
    public final boolean show;

    public ChildTaskEvent(boolean show) {
        this.show = show;
    }
}
