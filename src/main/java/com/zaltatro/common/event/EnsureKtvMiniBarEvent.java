package com.zaltatro.common.event;

/**
 * Asks the main screen to create the karaoke mini bar and show or hide it.
 */
public class EnsureKtvMiniBarEvent {
    private final boolean show;

    public EnsureKtvMiniBarEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
