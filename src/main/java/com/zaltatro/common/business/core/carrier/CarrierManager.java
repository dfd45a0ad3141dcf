package com.zaltatro.common.business.core.carrier;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the SIM's carrier is unknown (null). */
public class CarrierManager {

    private static final CarrierManager INSTANCE = new CarrierManager();

    public static CarrierManager getInstance() {
        return INSTANCE;
    }

    public Object getCarrier() {
        return null;
    }
}
