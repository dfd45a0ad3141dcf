package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A step the pay page reached (ivar1), for the payment funnel.
 */
public class PayStepKpi extends StatisticsTask<PayStepKpi> {

    public PayStepKpi(int step) {
        super(EasyTraceIds.PAY_STEP);
        setIvar1(String.valueOf(step));
    }
}
