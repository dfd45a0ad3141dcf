package com.zaltatro.fanxing.liveenter;

public class LiveEnterCallbacks {

    /** Told when the live room has been entered. */
    public interface RoomEnterCallback {
        void onEnter();
    }
}
