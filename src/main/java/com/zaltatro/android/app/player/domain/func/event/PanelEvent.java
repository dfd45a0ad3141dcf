package com.zaltatro.android.app.player.domain.func.event;

/** A panel over the player page opened (4) or closed (3). */
public class PanelEvent {
    public final int type;

    public PanelEvent(int type) {
        this.type = type;
    }
}
