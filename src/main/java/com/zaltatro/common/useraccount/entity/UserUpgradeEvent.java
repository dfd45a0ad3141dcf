package com.zaltatro.common.useraccount.entity;

/**
 * Posted when a message says the user's level went up; the type says which level.
 */
public class UserUpgradeEvent {
    private final int type;

    public UserUpgradeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
