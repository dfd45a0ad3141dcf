package com.zaltatro.android.app.player.event;

/** A question from one player panel to another: its type, and the callback that gets the answer. */
public class PlayerCallbackEvent extends PlayerEvent {

    public PlayerCallbackEvent(short type, Object callback) {
        super(type, callback);
    }
}
