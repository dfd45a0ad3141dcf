package com.zaltatro.android.app.player.shortvideo.event;

/** The player page switched between its music mode and its short-video mode. */
public class ShortVideoModeEvent {
    private final boolean videoMode;

    public ShortVideoModeEvent(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public boolean isVideoMode() {
        return videoMode;
    }
}
