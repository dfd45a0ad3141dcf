package com.zaltatro.android.common.event;

/**
 * An activity is being closed by a key; the key's code.
 */
public class ActivityCloseEvent {
    private int keyCode;

    public int getKeyCode() {
        return keyCode;
    }
}
