package com.zaltatro.android.child.event;

/**
 * Moves the child main page to the guide step.
 */
public class GuideEvent {
    public final int step;

    public GuideEvent(int step) {
        this.step = step;
    }
}
