package com.zaltatro.common.player.event;

/** A notice about the player's panels on the app's EventBus: the queue panel posts 7 as it starts to show and 6 once shown. */
public class PlayerEvent {
    public final int type;

    public PlayerEvent(int type) {
        this.type = type;
    }
}
