package com.zaltatro.android.app.player.event;

/** A command to the player page's panels with its value, sent on the player page's bus. */
public class PlayerCommandEvent {
    public final int command;
    public final int value;

    public PlayerCommandEvent(int command, int value) {
        this.command = command;
        this.value = value;
    }
}
