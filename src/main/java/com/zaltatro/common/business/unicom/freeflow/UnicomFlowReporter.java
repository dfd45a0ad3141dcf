package com.zaltatro.common.business.unicom.freeflow;

import android.content.Context;

import com.zaltatro.freeflow.FlowInfo;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the data use goes to no operator. */
public class UnicomFlowReporter {

    private static final UnicomFlowReporter INSTANCE = new UnicomFlowReporter();

    public static UnicomFlowReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(FlowInfo info) {
    }
}
