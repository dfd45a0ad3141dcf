package com.zaltatro.android.app.player.event;

/** A panel (the sound effect panel) opens over the player page (true) or closes (false). */
public class PanelShowEvent {
    public final boolean show;

    public PanelShowEvent(boolean show) {
        this.show = show;
    }
}
