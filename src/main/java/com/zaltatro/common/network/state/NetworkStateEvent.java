package com.zaltatro.common.network.state;

/**
 * Posted when the network's state changes; the state tells which.
 */
public class NetworkStateEvent {

    private final int state;

    public NetworkStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
