package com.zaltatro.common.event;

/**
 * Asks the main screen to check the user's account.
 */
public class AccountCheckEvent {

    public static final String ACTION_CHECK = "action_check";

    public final String action;

    public AccountCheckEvent(String action) {
        this.action = action;
    }
}
