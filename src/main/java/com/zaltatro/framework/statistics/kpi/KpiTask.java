package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.VipKpiEntity;

/**
 * A VIP prompt KPI: page (ivar1), entry (ivar2), shown or clicked (svar1) and a click's result (svar2).
 */
public class KpiTask extends StatisticsTask<KpiTask> {

    public KpiTask(VipKpiEntity entity) {
        super(EasyTraceIds.KPI_EVENT);
        setIvar1(String.valueOf(entity.getPageId()));
        setIvarr2(String.valueOf(entity.getEntryId()));
        setSvar1(entity.isShown() ? "show" : "click");
        if (!entity.isShown()) {
            setSvar2(String.valueOf(entity.getResult()));
        }
    }
}
