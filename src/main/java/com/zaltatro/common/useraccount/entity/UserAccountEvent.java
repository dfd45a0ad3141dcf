package com.zaltatro.common.useraccount.entity;

/**
 * Posted when the signed-in account changes; its type tells how (the kids' pages refresh on type 4).
 */
public class UserAccountEvent {

    public int type;

    public UserAccountEvent(int type) {
        this.type = type;
    }
}
