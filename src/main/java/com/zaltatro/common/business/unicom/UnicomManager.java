package com.zaltatro.common.business.unicom;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): no Unicom plan, no proxy in use (states 0). */
public class UnicomManager {

    private static final UnicomManager INSTANCE = new UnicomManager();

    public static UnicomManager getInstance() {
        return INSTANCE;
    }

    public int getProxyState() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }
}
