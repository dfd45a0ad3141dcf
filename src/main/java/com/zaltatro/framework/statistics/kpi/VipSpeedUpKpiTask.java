package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.FeeKpiEntity;

/** The download speed-up prompt: shown (1) or tapped (0, with its error), its pay entry (ivar2) and page (ivar3). */
public class VipSpeedUpKpiTask extends StatisticsTask<VipSpeedUpKpiTask> {

    public VipSpeedUpKpiTask(FeeKpiEntity entity) {
        super(EasyTraceIds.KPI_EVENT);
        setIvar1(entity.isShowDialog() ? "1" : "0," + entity.getErrorCode());
        setIvarr2(String.valueOf(entity.getPayFrom()));
        setIvar3(String.valueOf(entity.getPageType()));
    }
}
