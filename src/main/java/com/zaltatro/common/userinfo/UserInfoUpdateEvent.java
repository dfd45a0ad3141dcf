package com.zaltatro.common.userinfo;

/**
 * Posted on the event bus when the signed-in user's info changed; the update type tells what (0: nothing).
 */
public class UserInfoUpdateEvent {

    private final int updateType;

    public UserInfoUpdateEvent(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }
}
