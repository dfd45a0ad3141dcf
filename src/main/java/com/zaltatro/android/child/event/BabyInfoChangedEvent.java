package com.zaltatro.android.child.event;

/**
 * Posted when the baby info changes.
 */
public class BabyInfoChangedEvent {
    public final boolean shouldRefresh;

    public BabyInfoChangedEvent(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }
}
