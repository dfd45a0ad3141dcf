package com.zaltatro.android.userCenter.newest.event;

/**
 * A user's names or VIP state differ from what the pages showed: pages that show the user show them again. data is
 * the user's info as the user page read it.
 */
public class UserInfoChangedEvent {
    public final Object data;

    public UserInfoChangedEvent(Object data) {
        this.data = data;
    }
}
