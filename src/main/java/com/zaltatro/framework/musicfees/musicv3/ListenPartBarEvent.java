package com.zaltatro.framework.musicfees.musicv3;

/** ListenPartBarEvent: the values its callers read and set. */
public class ListenPartBarEvent {
    private boolean showing;

    public boolean isShowing() {
        return showing;
    }
}
