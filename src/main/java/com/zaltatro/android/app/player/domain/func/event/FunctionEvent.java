package com.zaltatro.android.app.player.domain.func.event;

/** A function of the player page that its menu asks for, by type. */
public class FunctionEvent {
    private final int type;

    public FunctionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
