package com.zaltatro.common.useraccount.event;

/**
 * The login's own report that a login started (1) or ended (2), and whether it was automatic;
 * it is no page switch (UserLoginEvent, whose type is the main tab to show).
 */
public class EventUserLogin {

    public final int type;
    public final boolean autoLogin;

    public EventUserLogin(int type) {
        this(type, false);
    }

    public EventUserLogin(int type, boolean autoLogin) {
        this.type = type;
        this.autoLogin = autoLogin;
    }
}
