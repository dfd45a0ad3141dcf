package com.zaltatro.common.useraccount.event;

import com.zaltatro.common.event.UserLoginEvent;

/**
 * The login's own report that a login started (1) or ended (2), and whether it was automatic;
 * listeners of UserLoginEvent hear it too.
 */
public class EventUserLogin extends UserLoginEvent {

    public final boolean autoLogin;

    public EventUserLogin(int type) {
        this(type, false);
    }

    public EventUserLogin(int type, boolean autoLogin) {
        super(type);
        this.autoLogin = autoLogin;
    }
}
