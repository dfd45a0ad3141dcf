package com.zaltatro.android.app;

/**
 * Whether the device's optional feature, checked at the main screen's delayed start, is active.
 */
public class FeatureController {
    private volatile boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void deactivate() {
        active = false;
    }
}
