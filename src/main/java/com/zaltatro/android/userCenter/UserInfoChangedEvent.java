package com.zaltatro.android.userCenter;

/** A guest page read a user's names or VIP state other than it had kept: the user centre's event, from that page. */
public class UserInfoChangedEvent extends com.zaltatro.android.userCenter.newest.event.UserInfoChangedEvent {

    public UserInfoChangedEvent(Object data) {
        super(data);
    }
}
