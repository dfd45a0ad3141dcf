package com.zaltatro.android.app.player.event;

import com.zaltatro.android.app.player.event.callback.EventCallback;

/**
 * A request or notice between the player page's panels, sent through PlayerEventBus. The type
 * says what it is about; data carries its value or, for a question, the EventCallback that the
 * answering page responds to.
 */
public class PlayerEvent {
    public final short type;
    public final Object data;

    public PlayerEvent(short type) {
        this(type, null);
    }

    public PlayerEvent(short type, Object data) {
        this.type = type;
        this.data = data;
    }

    /** Answers the question this event asks; events without a callback need no answer. */
    public void respond(Object... values) {
        if (data instanceof EventCallback) {
            ((EventCallback<?>) data).onResult(values);
        }
    }
}
