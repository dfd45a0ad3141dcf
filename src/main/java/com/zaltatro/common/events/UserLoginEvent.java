package com.zaltatro.common.events;

/**
 * The login event under the name that some pages post; see
 * {@link com.zaltatro.common.event.UserLoginEvent}.
 */
public class UserLoginEvent extends com.zaltatro.common.event.UserLoginEvent {

    public UserLoginEvent(int type) {
        super(type);
    }
}
