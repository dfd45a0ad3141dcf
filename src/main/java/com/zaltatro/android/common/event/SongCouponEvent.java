package com.zaltatro.android.common.event;

/** The song coupons changed; type 1 asks for the songs they make available to be read again. */
public class SongCouponEvent {

    public final int type;

    public SongCouponEvent(int type) {
        this.type = type;
    }
}
