package com.zaltatro.common.business.unicom.state;

import android.content.Context;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the SIM's plan state is not read. */
public class UnicomSimManager {

    private static final UnicomSimManager INSTANCE = new UnicomSimManager();

    public static UnicomSimManager getInstance(Context context) {
        return INSTANCE;
    }

    public void refresh() {
    }
}
