package com.zaltatro.common.datacollect.vo;

/**
 * A wired headset plugged in (1) or out (0), as collected.
 */
public class HeadsetEvent {

    public final int state;

    private HeadsetEvent(int state) {
        this.state = state;
    }

    public static HeadsetEvent of(int state) {
        return new HeadsetEvent(state);
    }

    @Override
    public String toString() {
        return state == 1 ? "headset plugged" : "headset unplugged";
    }
}
