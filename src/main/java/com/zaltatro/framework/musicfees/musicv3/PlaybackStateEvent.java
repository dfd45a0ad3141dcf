package com.zaltatro.framework.musicfees.musicv3;

/** Posted when the bar above the bottom tab changes: whether playback is active. */
public class PlaybackStateEvent {
    public final boolean active;

    public PlaybackStateEvent(boolean active) {
        this.active = active;
    }
}
