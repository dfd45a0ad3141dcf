package com.zaltatro.android.musiccircle.event;

/** An action on the music circle's dynamics; type 3 goes back to the first tab. */
public class DynamicActionEvent {
    private final int type;

    public DynamicActionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
