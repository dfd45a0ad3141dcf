package com.zaltatro.android.app.player.event;

/** The cast icon of the player page: its kind (2: the title's) and whether a cast device plays now. */
public class DlnaIconEvent {
    public final int type;
    private boolean active;

    public DlnaIconEvent(int type) {
        this.type = type;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
