package com.zaltatro.android.app.player.event;

/** The player page's main panel shows again (true) or is covered by a menu or list (false). */
public class PanelVisibleEvent {
    private final boolean visible;

    public PanelVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
