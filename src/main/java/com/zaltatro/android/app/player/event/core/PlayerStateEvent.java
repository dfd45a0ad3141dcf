package com.zaltatro.android.app.player.event.core;

import com.zaltatro.android.app.player.event.PlayerEvent;

/** A change of the player page's state told to its panels: its type, and a value where it has one. */
public class PlayerStateEvent extends PlayerEvent {

    public PlayerStateEvent(short type) {
        super(type);
    }

    public PlayerStateEvent(short type, Object data) {
        super(type, data);
    }
}
