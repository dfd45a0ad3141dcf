package com.zaltatro.common.event;

/**
 * Posted when playback is paused; the reason says who paused it.
 */
public class PlayerPauseEvent {
    private final int reason;

    public PlayerPauseEvent(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
