package com.zaltatro.android.app.lockscreen.event;

/**
 * Posted when the lock screen hands a jump target (empty for none) to the main screen.
 */
public class LockScreenJumpEvent {
    private final String target;

    public LockScreenJumpEvent(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
