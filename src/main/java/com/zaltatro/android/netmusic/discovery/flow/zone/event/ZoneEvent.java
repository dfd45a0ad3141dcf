package com.zaltatro.android.netmusic.discovery.flow.zone.event;

import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/** Posted on the event bus when a user's dynamics change; type 1 means the user posted new ones. */
public class ZoneEvent {
    private final int eventType;
    private final GuestUserInfoEntity user;

    public ZoneEvent(int eventType, GuestUserInfoEntity user) {
        this.eventType = eventType;
        this.user = user;
    }

    public int getEventType() {
        return eventType;
    }

    public GuestUserInfoEntity getUser() {
        return user;
    }
}
