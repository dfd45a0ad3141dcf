package com.zaltatro.common.business.carrier;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): no data plan is authorised (state 0). */
public class CarrierManager {

    private static final CarrierManager INSTANCE = new CarrierManager();

    public static CarrierManager getInstance() {
        return INSTANCE;
    }

    public int getAuthState() {
        return 0;
    }
}
