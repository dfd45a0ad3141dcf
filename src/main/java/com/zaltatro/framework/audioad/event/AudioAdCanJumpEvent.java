package com.zaltatro.framework.audioad.event;

/** Posted on the event bus when the playing audio ad may now be skipped. */
public class AudioAdCanJumpEvent {
    private final boolean canJump;

    public AudioAdCanJumpEvent(boolean canJump) {
        this.canJump = canJump;
    }

    public boolean isCanJump() {
        return canJump;
    }
}
