package com.zaltatro.common.events;

/**
 * Asks for playback to change: {@code action} tells how.
 */
public class PlayEvent {

    public final int action;

    public PlayEvent(int action) {
        this.action = action;
    }
}
