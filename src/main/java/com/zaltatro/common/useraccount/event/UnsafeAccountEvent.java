package com.zaltatro.common.useraccount.event;

/** The account was found unsafe; TYPE_VERIFY asks the user to verify it. */
public class UnsafeAccountEvent {

    public static final int TYPE_VERIFY = 1;

    public final int type;

    public UnsafeAccountEvent(int type) {
        this.type = type;
    }
}
