package com.zaltatro.android.userCenter;

/** The signed-in user's info changed; value tells the listen-time record whether to update. */
public class UserInfoChangeEvent {
    public boolean value;

    public UserInfoChangeEvent(boolean value) {
        this.value = value;
    }
}
