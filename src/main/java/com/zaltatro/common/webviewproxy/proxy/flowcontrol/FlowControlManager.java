package com.zaltatro.common.webviewproxy.proxy.flowcontrol;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the web pages' free-flow proxy is never in use, so a network change changes nothing. */
public class FlowControlManager {

    private static final FlowControlManager INSTANCE = new FlowControlManager();

    public static FlowControlManager getInstance() {
        return INSTANCE;
    }

    public void onNetworkChanged() {
    }
}
