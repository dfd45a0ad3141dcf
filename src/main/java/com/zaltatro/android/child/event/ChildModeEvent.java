package com.zaltatro.android.child.event;

/**
 * Asks the main screen to open the child queue ("queue") or alarm ("alarm").
 */
public class ChildModeEvent {
    public String type;

    public ChildModeEvent(String type) {
        this.type = type;
    }
}
