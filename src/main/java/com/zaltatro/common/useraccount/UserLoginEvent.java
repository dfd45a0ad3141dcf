package com.zaltatro.common.useraccount;

/**
 * The login event ({@link com.zaltatro.common.event.UserLoginEvent}) under the name that the account
 * pages post once a user has signed in.
 */
public class UserLoginEvent extends com.zaltatro.common.event.UserLoginEvent {

    /** A user has just signed in: the main screen shows the mine tab (4), where the user shows. */
    public UserLoginEvent() {
        super(4);
    }

    /** Whether pages are to let this login pass without reacting; the app's logins never ask that. */
    public boolean isIgnored() {
        return false;
    }
}
