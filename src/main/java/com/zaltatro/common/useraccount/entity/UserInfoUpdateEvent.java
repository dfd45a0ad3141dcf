package com.zaltatro.common.useraccount.entity;

/**
 * The user info update event as the account pages post it; listeners of its base classes hear it too.
 */
public class UserInfoUpdateEvent extends com.zaltatro.common.userCenter.UserInfoUpdateEvent {

    public UserInfoUpdateEvent(int updateType) {
        super(updateType);
    }
}
