package com.zaltatro.fanxing.navigation;

/** The followed live rooms: how many are live now, and how many are followed. */
public class SMyLiveRoomCount {

    private int liveCount;
    private int total;

    public int getLiveCount() {
        return liveCount;
    }

    public int getTotal() {
        return total;
    }
}
