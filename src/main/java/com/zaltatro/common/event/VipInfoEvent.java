package com.zaltatro.common.event;

/**
 * Posted when the user's VIP information has changed.
 */
public class VipInfoEvent {

    public static final int TYPE_VIP_UPDATED = 1;

    public final int type;

    public VipInfoEvent(int type) {
        this.type = type;
    }
}
