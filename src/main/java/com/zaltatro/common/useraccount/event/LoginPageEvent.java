package com.zaltatro.common.useraccount.event;

/**
 * Posted by the login page about how it shows (1: without quick login).
 */
public class LoginPageEvent {

    public final int type;

    public LoginPageEvent(int type) {
        this.type = type;
    }
}
