package com.zaltatro.common.business.flow;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): no free-flow proxy in use (state 0). */
public class FlowProxyManager {

    private static final FlowProxyManager INSTANCE = new FlowProxyManager();

    public static FlowProxyManager getInstance() {
        return INSTANCE;
    }

    public int getProxyState() {
        return 0;
    }
}
