package com.zaltatro.android.app.player.musicpkg;

/** Posted when the trial-listen panel has finished sliding in (shown) or out. */
public class ListenPanelStateEvent {
    public final boolean shown;

    public ListenPanelStateEvent(boolean shown) {
        this.shown = shown;
    }
}
