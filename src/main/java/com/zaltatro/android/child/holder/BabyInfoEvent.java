package com.zaltatro.android.child.holder;

/**
 * The baby profile was loaded, or its request ended: requestFinished and success tell which.
 */
public class BabyInfoEvent {
    public boolean requestFinished;
    public boolean success;

    public BabyInfoEvent() {
    }

    public BabyInfoEvent(boolean success) {
        this.success = success;
    }
}
