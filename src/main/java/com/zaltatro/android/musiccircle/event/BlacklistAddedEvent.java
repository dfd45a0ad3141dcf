package com.zaltatro.android.musiccircle.event;

/** Posted when the signed-in user has hidden a user's dynamics: the lists drop that user's entries. */
public class BlacklistAddedEvent {
    public final String userId;

    public BlacklistAddedEvent(String userId) {
        this.userId = userId;
    }
}
