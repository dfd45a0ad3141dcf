package com.zaltatro.framework.musicfees.vip;

/** VipPageCloseEvent: the values its callers read and set. */
public class VipPageCloseEvent {
    private int type;

    public int getType() {
        return type;
    }
}
