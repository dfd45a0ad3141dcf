package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.FeeInfo;

/**
 * A fee dialog button report: coin payment (svar1) or the chosen button's value (ivar1).
 */
public class FeeInfoEvent extends StatisticsTask<FeeInfoEvent> {

    public FeeInfoEvent(FeeInfo entity) {
        super(EasyTraceIds.FEE_DIALOG_CLICK);
        setSvar1(entity.isCoinPay() ? "1" : "0");
        if (!entity.isCoinPay()) {
            setIvar1(String.valueOf(entity.getCoinValue()));
        }
    }
}
