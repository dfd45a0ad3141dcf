package com.zaltatro.android.netmusic.discovery.dailybills;

/** Posted on the event bus when the daily list changed; type 1 asks for the listen progress to be redrawn. */
public class DailyBillEvent {
    public final int type;

    public DailyBillEvent(int type) {
        this.type = type;
    }
}
