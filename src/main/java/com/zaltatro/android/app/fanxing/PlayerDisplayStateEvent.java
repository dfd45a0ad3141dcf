package com.zaltatro.android.app.fanxing;

/**
 * Posted when the player page is shown (true) or hidden (false), so live pages can pause.
 */
public class PlayerDisplayStateEvent {

    private final boolean shown;

    public PlayerDisplayStateEvent(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
