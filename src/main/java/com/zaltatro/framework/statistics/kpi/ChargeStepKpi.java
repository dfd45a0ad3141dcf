package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A step of a charge (ivar2) from the entry the user came by (ivar1), with the order's field when the step
 * has one (svar1).
 */
public class ChargeStepKpi extends StatisticsTask<ChargeStepKpi> {

    public ChargeStepKpi(int enterId, int step) {
        super(EasyTraceIds.CHARGE_STEP);
        setIvar1(String.valueOf(enterId));
        setIvarr2(String.valueOf(step));
    }

    public ChargeStepKpi(int enterId, int step, String orderField) {
        this(enterId, step);
        setSvar1(orderField);
    }
}
