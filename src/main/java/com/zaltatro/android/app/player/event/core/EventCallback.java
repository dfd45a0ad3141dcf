package com.zaltatro.android.app.player.event.core;

/** The answer slot of a player event's question, under the name that the player's menu uses. */
public abstract class EventCallback<T> extends com.zaltatro.android.app.player.event.callback.EventCallback<T> {

    public EventCallback(T[] args) {
        super(args);
    }
}
