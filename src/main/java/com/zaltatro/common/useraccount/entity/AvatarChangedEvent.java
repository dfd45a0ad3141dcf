package com.zaltatro.common.useraccount.entity;

/** Posted when the user's avatar changed (type 1: a new one was uploaded). */
public class AvatarChangedEvent {

    private final int type;

    public AvatarChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
