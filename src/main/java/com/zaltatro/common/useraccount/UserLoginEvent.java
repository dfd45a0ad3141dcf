package com.zaltatro.common.useraccount;

/**
 * The login event ({@link com.zaltatro.common.event.UserLoginEvent}) under the name that the account
 * pages post once a user has signed in.
 */
public class UserLoginEvent extends com.zaltatro.common.event.UserLoginEvent {

    /** A user has just signed in. */
    public UserLoginEvent() {
        super(1);
    }

    /** Whether pages are to let this login pass without reacting; the app's logins never ask that. */
    public boolean isIgnored() {
        return false;
    }
}
