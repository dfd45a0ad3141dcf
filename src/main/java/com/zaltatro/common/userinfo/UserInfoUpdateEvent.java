package com.zaltatro.common.userinfo;

import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * Posted on the event bus when the signed-in user's info changed; the update type tells what (0: nothing).
 */
public class UserInfoUpdateEvent {

    private final int updateType;
    private final long userId;

    public UserInfoUpdateEvent(int updateType) {
        this.updateType = updateType;
        this.userId = EnvironmentHelper.getUserId();
    }

    /** The user whose info changed: the one signed in when it was posted. */
    public long getUserId() {
        return userId;
    }

    public int getUpdateType() {
        return updateType;
    }
}
