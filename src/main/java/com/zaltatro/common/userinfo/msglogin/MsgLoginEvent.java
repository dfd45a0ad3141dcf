package com.zaltatro.common.userinfo.msglogin;

/**
 * Posted when the SMS login may go on (after setting a password, or skipping it): the login token to sign in
 * with.
 */
public class MsgLoginEvent {

    public String token;

    public MsgLoginEvent(String token) {
        this.token = token;
    }
}
