package com.zaltatro.common.account;

/**
 * Posted (sticky) when something of the signed-in account changed; its type tells what.
 */
public class AccountEvent {

    /** The account's VIP state changed. */
    public static final int VIP_CHANGED = 1;

    private final int type;

    public AccountEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
