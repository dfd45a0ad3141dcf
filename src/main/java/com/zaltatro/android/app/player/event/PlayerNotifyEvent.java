package com.zaltatro.android.app.player.event;

/** A notice of the player page to the app (on the app's event bus); the type says what changed (4: the album cover). */
public class PlayerNotifyEvent {
    public final int type;

    public PlayerNotifyEvent(int type) {
        this.type = type;
    }
}
