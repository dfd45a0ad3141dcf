package com.zaltatro.common.playback.event;

/**
 * A playback notice by type: a fee check of the playing song is wanted, or its fee state must be refreshed.
 */
public class PlaybackEvent {
    public static final int TYPE_FEE_CHECK = 1;
    public static final int TYPE_FEE_REFRESH = 2;

    private final int type;

    public PlaybackEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
