package com.zaltatro.android.child.event;

/**
 * The baby profile changed; the main page redraws the user icon.
 */
public class BabyInfoChangedEvent {
    public final boolean fromServer;

    public BabyInfoChangedEvent(boolean fromServer) {
        this.fromServer = fromServer;
    }
}
