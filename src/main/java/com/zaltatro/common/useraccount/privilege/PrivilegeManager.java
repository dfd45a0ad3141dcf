package com.zaltatro.common.useraccount.privilege;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The songs' play and download privileges that the fee checks learnt for the signed-in user. They hold for
 * one user only: a login drops them, so that the next checks ask the server again.
 */
public class PrivilegeManager {

    private static final PrivilegeManager INSTANCE = new PrivilegeManager();

    private final Map<String, Integer> privileges = new ConcurrentHashMap<>();
    private boolean autoLogin;

    public static PrivilegeManager getInstance() {
        return INSTANCE;
    }

    /** fromAutoLogin: the login was the saved account's, not one that the user made. */
    public void onLogin(boolean fromAutoLogin) {
        autoLogin = fromAutoLogin;
        privileges.clear();
    }
}
