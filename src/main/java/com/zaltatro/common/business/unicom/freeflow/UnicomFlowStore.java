package com.zaltatro.common.business.unicom.freeflow;

import android.content.Context;

import com.zaltatro.freeflow.FlowInfo;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): no data was used under a plan. */
public class UnicomFlowStore {

    private static final UnicomFlowStore INSTANCE = new UnicomFlowStore();

    public static UnicomFlowStore getInstance(Context context) {
        return INSTANCE;
    }

    public FlowInfo getFlowInfo() {
        return new FlowInfo();
    }
}
