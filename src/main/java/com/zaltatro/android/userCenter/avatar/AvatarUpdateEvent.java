package com.zaltatro.android.userCenter.avatar;

/** Posted when a user's avatar changed (or an avatar change ended): whose, and which picture (0 the avatar). */
public class AvatarUpdateEvent {

    private final String userId;
    private final int type;

    public AvatarUpdateEvent(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }
}
