package com.zaltatro.android.child;

/** The child mode screen state; released with the main screen. */
public class ChildModeController {

    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void release() {
        active = false;
    }
}
