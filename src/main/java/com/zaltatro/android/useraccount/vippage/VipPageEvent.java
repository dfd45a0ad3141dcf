package com.zaltatro.android.useraccount.vippage;

/** Posted by the VIP pages when something on them changed (a purchase, a close); type tells what. */
public class VipPageEvent {

    private final int type;

    public VipPageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
