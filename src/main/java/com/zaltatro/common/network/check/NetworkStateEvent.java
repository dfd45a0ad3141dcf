package com.zaltatro.common.network.check;

/**
 * The network state event under the name that some pages use; see
 * {@link com.zaltatro.common.network.state.NetworkStateEvent}.
 */
public class NetworkStateEvent extends com.zaltatro.common.network.state.NetworkStateEvent {

    public NetworkStateEvent(int state) {
        super(state);
    }
}
