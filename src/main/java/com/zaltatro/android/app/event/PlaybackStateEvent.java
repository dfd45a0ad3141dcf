/*
 * Carries the new state as a plain int, such as STATE_RESUMED.
 */
package com.zaltatro.android.app.event;

/**
 * The playback's state changed.
 */
public class PlaybackStateEvent {
    public static final int STATE_RESUMED = 1;

    public final int state;

    public PlaybackStateEvent(int state) {
        this.state = state;
    }
}
