package com.zaltatro.common.useraccount.entity;

/**
 * Posted when the signed-in user's own page changed the account: type 1 the avatar (saved as the
 * account's), type 2 the nickname (value is the new one).
 */
public class AccountEvent {

    private final int type;
    private final String value;

    public AccountEvent(int type) {
        this(type, null);
    }

    public AccountEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
