package com.zaltatro.fanxing.event;

/** The user signed in (true) or out (false). */
public class LogChangeEvent {
    private final boolean login;

    public LogChangeEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
