package com.zaltatro.android.app.player.event.core;

import com.zaltatro.android.app.player.event.PlayerEvent;

/** A change of the player page's state told to its panels: its type, and a value where it has one. */
public class PlayerStateEvent extends PlayerEvent {
    private final EventCallback<?> callback;

    public PlayerStateEvent(short type) {
        this(type, null);
    }

    public PlayerStateEvent(short type, Object data) {
        this(type, data, null);
    }

    /** A state with its value and the slot (null where none) that the answering panel responds to. */
    public PlayerStateEvent(short type, Object data, EventCallback<?> callback) {
        super(type, data);
        this.callback = callback;
    }

    @Override
    public void respond(Object... values) {
        if (callback != null) {
            callback.onResult(values);
        } else {
            super.respond(values);
        }
    }
}
