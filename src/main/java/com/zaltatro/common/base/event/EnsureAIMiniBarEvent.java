package com.zaltatro.common.base.event;

/**
 * Asks the main screen to create the read-aloud mini bar and show or hide it.
 */
public class EnsureAIMiniBarEvent {
    private final boolean show;

    public EnsureAIMiniBarEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
