package com.zaltatro.common.business.unicom.freeflow;

import android.content.Context;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): there is no plan to check. */
public class UnicomFlowChecker {

    public static void check(Context context, boolean force) {
    }
}
