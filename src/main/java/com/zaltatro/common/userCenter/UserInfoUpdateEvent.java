package com.zaltatro.common.userCenter;

/**
 * The user info update event, under the name the user centre's listeners take.
 */
public class UserInfoUpdateEvent extends com.zaltatro.common.userinfo.UserInfoUpdateEvent {

    public UserInfoUpdateEvent(int updateType) {
        super(updateType);
    }
}
