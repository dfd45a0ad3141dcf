/*
 * Holds an immutable connected flag that is built only through of(), and its toString renders it
 * as connected or disconnected.
 */
package com.zaltatro.common.datacollect.vo;

/**
 * A change of the network's state, as collected.
 */
public class NetworkStateVo {

    public final boolean connected;

    private NetworkStateVo(boolean connected) {
        this.connected = connected;
    }

    public static NetworkStateVo of(boolean connected) {
        return new NetworkStateVo(connected);
    }

    @Override
    public String toString() {
        return connected ? "connected" : "disconnected";
    }
}
