package com.zaltatro.common.business.unicom.freeflow;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the Unicom free-flow proxy is off. */
public class UnicomProxyState {

    public static boolean isEnabled() {
        return false;
    }
}
