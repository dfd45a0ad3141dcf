package com.zaltatro.common.network.check;

/** The app went on line or off line (its network mode changed): song lists redraw their rows' states. */
public class NetworkModeEvent {

    public final boolean online;

    public NetworkModeEvent(boolean online) {
        this.online = online;
    }
}
