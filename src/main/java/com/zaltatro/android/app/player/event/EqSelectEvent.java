package com.zaltatro.android.app.player.event;

/**
 * Posted when a sound effect is selected: its name, whether it is on, and for a device effect
 * the player and hardware ids.
 */
public class EqSelectEvent {
    public final String name;
    public final boolean enable;
    public final int playerId;
    public final int hardwareId;

    public EqSelectEvent(String name, boolean enable) {
        this.name = name;
        this.enable = enable;
        this.playerId = -1;
        this.hardwareId = -1;
    }

    public EqSelectEvent(String name, int playerId, int hardwareId) {
        this.name = name;
        this.enable = true;
        this.playerId = playerId;
        this.hardwareId = hardwareId;
    }
}
