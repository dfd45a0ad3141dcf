package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntity;

/**
 * A click on a VIP offer: function (ivar1), source (ivar2), position (ivar3) and button (ivar4) ids.
 */
public class ClickKpiTask extends StatisticsTask<ClickKpiTask> {

    public ClickKpiTask(KpiEntity entity) {
        super(EasyTraceIds.KPI_CLICK);
        setIvar1(String.valueOf(entity.getFunctionId()));
        setIvarr2(String.valueOf(entity.getSourceId()));
        setIvar3(String.valueOf(entity.getPositionId()));
        setIvar4(String.valueOf(entity.getButtonId()));
    }
}
