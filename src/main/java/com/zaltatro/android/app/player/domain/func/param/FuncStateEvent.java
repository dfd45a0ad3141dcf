package com.zaltatro.android.app.player.domain.func.param;

/** A state of the player page's function bars told to its parts. */
public class FuncStateEvent {
    public final short state;

    public FuncStateEvent(short state) {
        this.state = state;
    }
}
