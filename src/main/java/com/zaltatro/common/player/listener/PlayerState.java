package com.zaltatro.common.player.listener;

/**
 * The player's state at the time of a play, as the play trace reports it (its value, "pt").
 */
public class PlayerState {

    private final int value;

    public PlayerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
