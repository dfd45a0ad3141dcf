package com.zaltatro.common.sim.standard;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the SIM's plan status is not read. */
public class SimStatusManager {

    private static final SimStatusManager INSTANCE = new SimStatusManager();

    public static SimStatusManager getInstance() {
        return INSTANCE;
    }

    public void checkStatus() {
    }
}
